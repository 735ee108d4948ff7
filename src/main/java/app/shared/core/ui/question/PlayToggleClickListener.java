/*
 * A click listener that reads the fragment's current player at click time and writes back its
 * play-when-ready flag inverted.
 */
package app.shared.core.ui.question;

import android.view.View;

import cn.seltador.ease.ui.question.DemoPlayFragment;

import e.j.a.a.s1;

/**
 * The demo page's play button: pauses a playing demo and resumes a paused one.
 */
public final class PlayToggleClickListener implements View.OnClickListener {
    public final DemoPlayFragment fragment;

    public PlayToggleClickListener(DemoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The player is read on every click, not kept, because the fragment can replace or clear
        // its player between clicks.
        s1 player = fragment.player;
        // Between release and the next prepare there is no player to toggle.
        if (player != null) {
            // The flag just read is written back inverted, so true becomes false and false becomes
            // true.
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }
}
