/*
 * ViewPager2 transformer that cancels each page's sideways offset and sets its opacity from its
 * distance to the center.
 */
package app.ui.flow;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class FlowPageTransformer implements ViewPager2.PageTransformer {

    public static final FlowPageTransformer INSTANCE = new FlowPageTransformer();

    // Keeps pages stacked in place and cross-fades them instead of sliding
    @Override
    public final void transformPage(View view, float position) {
        // Shifting by width times -position undoes the pager's own offset, so all pages sit in the
        // same place.
        view.setTranslationX(view.getWidth() * -position);
        if (!(position <= -1.0F) && !(position >= 1.0F)) {
            if (position == 0.0F) {
                view.setAlpha(1.0F);
            } else {
                // Opacity falls linearly: position 0.25 gives 0.75 and -0.5 gives 0.5.
                view.setAlpha(1.0F - Math.abs(position));
            }
        } else {
            // Pages one full width or more away are fully transparent.
            view.setAlpha(0.0F);
        }
    }
}
