/*
 * Deferred task that wires a text view to a PlaySkipClickListener for the given PlayFragment.
 */
package app.onboard.question;

import android.widget.TextView;

import cn.seltador.ease.ui.question.PlayFragment;

import java.util.Objects;

public final class PlayTextClickBinder implements Runnable {
    public final PlayFragment fragment;
    public final TextView textView;

    public PlayTextClickBinder(PlayFragment playFragment, TextView textView) {
        this.fragment = playFragment;
        this.textView = textView;
    }

    public final void run() {
        PlayFragment playFragment = this.fragment;
        TextView textView = this.textView;
        // Checks the fragment first, so a null fragment throws NullPointerException instead of
        // producing a listener that would fail on click.
        Objects.requireNonNull(playFragment);
        textView.setOnClickListener(new PlaySkipClickListener(playFragment));
    }
}
