/*
 * Deferred task that sets an AhaBuyClickListener built from the given AhaFragment as a view's
 * click listener, replacing any listener the view had.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.ui.question.AhaFragment;

import java.util.Objects;

public final class AhaViewClickBinder implements Runnable {
    public final AhaFragment fragment;
    public final View view;

    public AhaViewClickBinder(AhaFragment ahaFragment, View view) {
        this.fragment = ahaFragment;
        this.view = view;
    }

    public final void run() {
        AhaFragment ahaFragment = this.fragment;
        View view = this.view;
        // Throws NullPointerException for a null fragment before the view is touched.
        Objects.requireNonNull(ahaFragment);
        view.setOnClickListener(new AhaBuyClickListener(ahaFragment));
    }
}
