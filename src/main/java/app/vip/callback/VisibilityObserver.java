/*
 * Observer that shows its view for a true Boolean and hides it with GONE for false or null, so a
 * null value never leaves the view visible.
 */
package app.vip.callback;

import android.view.View;

import androidx.lifecycle.Observer;

public final class VisibilityObserver implements Observer {
    public VisibilityObserver(final View view) {
        this.view = view;
    }


    @Override
    public final void onChanged(final Object o) {
        final View view = this.view;
        final Boolean b = (Boolean) o;

        view.setVisibility((b != null && b) ?
                        View.VISIBLE : View.GONE);
    }


    public final View view;
}
