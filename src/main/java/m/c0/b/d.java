/*
 * A page transformer that holds its own CompositePageTransformer and passes each page and its
 * offset to it. Offset 0 is the centred page, -1 is one page to the left and 1 is one page to the
 * right.
 */
package m.c0.b;

import android.view.View;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Adapter for androidx.viewpager2.widget.CompositePageTransformer (a final class): a page
 * transformer handing each page on to the real one it holds.
 */
public class d implements ViewPager2.PageTransformer {
    private final CompositePageTransformer transformer = new CompositePageTransformer();

    @Override
    public void transformPage(View page, float position) {
        transformer.transformPage(page, position);
    }
}
