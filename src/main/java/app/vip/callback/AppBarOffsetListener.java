/*
 * Fades a view in as the app bar collapses, setting its alpha from how far the bar has scrolled
 * through its range.
 */
package app.vip.callback;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import app.util2.ValueClamps;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final View view;

    public AppBarOffsetListener(View view) {
        this.view = view;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        float totalScrollRange = appBarLayout.getTotalScrollRange();
        e.m.a.a.b("addOnOffsetChangedListener: " + offset + "range: " + totalScrollRange);
        // A zero range would make the ratio NaN or infinite, so alpha is left alone. Example:
        // range 300 and offset -150 give 0.5, and offset 0 gives 0.
        if (totalScrollRange > 0.0F) {
            view.setAlpha(ValueClamps.clampUnit(Math.abs(offset / totalScrollRange)));
        }
    }
}
