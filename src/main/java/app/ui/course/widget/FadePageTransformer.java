/*
 * Turns ViewPager2's slide into a cross-fade: each page is shifted back by its own offset so all
 * pages sit in one place, and its opacity and elevation fall linearly with distance from the
 * centre.
 */
package app.ui.course.widget;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class FadePageTransformer implements ViewPager2.PageTransformer {
    public FadePageTransformer() {

    }

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * (float) view.getWidth());
        if (position <= -1.0F || position >= 1.0F) {
            view.setAlpha(0.0F);
            view.setElevation(0.0F);
        } else if (position== 0.0F) {
            view.setAlpha(1.0F);
            view.setElevation(1.0F);
        } else {
            // At position 0.25 or -0.25, alpha and elevation are both 0.75.
            view.setAlpha(1.0F - Math.abs(position));
            view.setElevation(1.0F - Math.abs(position));
        }
    }
}
