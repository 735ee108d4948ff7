/*
 * View model holding playback fields: autoPlay, which starts true, plus position and index.
 */
package app.masterclass.listener;

import app.BaseViewModel;

public class PlaybackState extends BaseViewModel {
    public boolean autoPlay = true;
    public long position;
    public int index;
}
