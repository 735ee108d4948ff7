package app.me.ui;

import android.view.View;

/**
 * Hides the view on true; false or null leaves visibility unchanged, so it never reshows it.
 */
public final class HideViewObserver implements m.p.q_2<Boolean> {
    public final View view;

    public HideViewObserver(View view) {
        this.view = view;
    }

    @Override
    public void a(Boolean hide) {
        if (null != hide && hide) {
            view.setVisibility(View.GONE);
        }
    }
}
