/*
 * Forwards a click to the fragment's readerAvatar through performClick, so this control runs the
 * avatar's own click handling.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

public final class ControlClickListener implements View.OnClickListener {
    public final AudioPlayerFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.readerAvatar.performClick();
    }

    public ControlClickListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }
}
