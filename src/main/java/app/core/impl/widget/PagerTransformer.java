/*
 * Stateless: each page is shifted back by its own scroll offset and faded by its distance from the
 * page being shown.
 */
package app.core.impl.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer of the VIP sheet's pager: pages stay in place and cross-fade, so switching the
 * tab changes the page without sliding it.
 */
public class PagerTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        // position is the page's offset in page widths from the shown one (0 shown, -1/1 beside).
        page.setTranslationX(-position * page.getWidth());
        // Example, position 0.5 on a 1080 px page: translation is -540, which undoes the slide,
        // and alpha is 0.5. Beyond plus or minus 1, max keeps alpha at 0.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
