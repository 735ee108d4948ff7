/*
 * Hides the view when true arrives. False or null leaves the visibility as it is, so this observer
 * never makes the view visible again.
 */
package app.me.ui;

import android.view.View;
import androidx.lifecycle.Observer;

public final class HideViewObserver implements Observer<Boolean> {
    public final View view;

    public HideViewObserver(View view) {
        this.view = view;
    }

    @Override
    public void onChanged(Boolean hide) {
        if (null != hide && hide) {
            view.setVisibility(View.GONE);
        }
    }
}
