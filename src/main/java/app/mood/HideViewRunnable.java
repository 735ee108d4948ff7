/*
 * Sets the given view GONE. Used as an animation end action so a faded view stops taking layout
 * space.
 */
package app.mood;

import android.view.View;

import androidx.annotation.NonNull;

public final class HideViewRunnable implements Runnable {
    @NonNull
    public final View view;

    public HideViewRunnable(@NonNull View viewIn) {
        view = viewIn;
    }

    public final void run() {
        view.setVisibility(View.GONE);
    }
}
