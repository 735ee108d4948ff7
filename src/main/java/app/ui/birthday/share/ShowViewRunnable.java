/*
 * A Runnable that makes the held view VISIBLE when run, for example after being posted.
 */
package app.ui.birthday.share;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
    public final View view;

    public ShowViewRunnable(final View view1) {
        view = view1;
    }

    @Override
    public final void run() {
        view.setVisibility(View.VISIBLE);
    }
}
