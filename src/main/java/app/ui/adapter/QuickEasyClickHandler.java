/*
 * Pause-button handler for QuickEasyAdapter rows. It toggles playback through MusicPlayer, but
 * only when the adapter was given a listener.
 */
package app.ui.adapter;

import android.view.View;

import app.util2.MusicPlayer;

public class QuickEasyClickHandler implements View.OnClickListener {
    public final QuickEasyAdapter owner;

    public QuickEasyClickHandler(QuickEasyAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            MusicPlayer.togglePlayback();
        }
    }
}
