/*
 * Deferred task that installs an AhaSkipClickListener, bound to the given AhaFragment, as the
 * click handler of a text view.
 */
package app.onboard.question;

import android.widget.TextView;

import cn.seltador.ease.ui.question.AhaFragment;

import java.util.Objects;

public final class AhaTextClickBinder implements Runnable {
    public final AhaFragment fragment;
    public final TextView textView;

    public AhaTextClickBinder(AhaFragment ahaFragment, TextView textView) {
        this.fragment = ahaFragment;
        this.textView = textView;
    }

    public final void run() {
        AhaFragment ahaFragment = this.fragment;
        TextView textView = this.textView;
        // A null fragment throws NullPointerException here, so the view never gets a listener
        // holding null.
        Objects.requireNonNull(ahaFragment);
        textView.setOnClickListener(new AhaSkipClickListener(ahaFragment));
    }
}
