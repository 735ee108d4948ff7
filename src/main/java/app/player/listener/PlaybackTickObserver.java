/*
 * Whenever the observed Long changes, it asks the player view model to refresh the download flags.
 * refreshDownloaded works from currentContent, whatever id was emitted.
 */
package app.player.listener;

import cn.seltador.ease.ui.player.AudioPlayerFragment;
import androidx.lifecycle.Observer;

public class PlaybackTickObserver implements Observer {

    public final AudioPlayerFragment fragment;

    public PlaybackTickObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object _o) {
        Long currentId = (Long) _o;
        fragment.playerViewModel.refreshDownloaded();
    }
}
