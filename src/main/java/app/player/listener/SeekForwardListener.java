/*
 * Mirrors SeekBackListener by passing +15000 to MusicPlayer.seekSafely, and the one shared
 * instance holds no state.
 */
package app.player.listener;

import android.view.View;

import app.util2.MusicPlayer;

public final class SeekForwardListener implements View.OnClickListener {
    public static final SeekForwardListener instance = new SeekForwardListener();

    @Override
    public final void onClick(View _v) {
        MusicPlayer.seekSafely(15000L);
    }

}
