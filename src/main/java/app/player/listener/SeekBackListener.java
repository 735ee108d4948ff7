/*
 * Moves playback back by 15000 through MusicPlayer.seekSafely, and the one shared instance holds
 * no state.
 */
package app.player.listener;

import android.view.View;

import app.util2.MusicPlayer;

public final class SeekBackListener implements View.OnClickListener {
    public static final SeekBackListener instance = new SeekBackListener();

    @Override
    public final void onClick(View _v) {
        MusicPlayer.seekSafely(-15000L);
    }

}
