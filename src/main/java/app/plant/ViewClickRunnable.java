/*
 * Clicks the view only if it is not GONE, is enabled and is clickable; an INVISIBLE view still
 * passes these checks and gets clicked.
 */
package app.plant;

import android.view.View;

public final class ViewClickRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        if (view.getVisibility() != View.GONE && view.isEnabled() && view.isClickable()) {
            view.performClick();
        }
    }

    public ViewClickRunnable(View view) {
        this.view = view;
    }
}
