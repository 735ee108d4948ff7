/*
 * Stacks ViewPager2 pages in one place and cross-fades them: each page is shifted back by its
 * offset, then faded and lowered as it moves away from the centre.
 */
package app.ui.report.callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ReportPageTransformer implements ViewPager2.PageTransformer {

  public static final ReportPageTransformer instance = new ReportPageTransformer();

  @Override
  public final void transformPage(View page, float position) {
    // This cancels the pager's own scroll; for example, at position 0.5 on a 400-pixel-wide page
    // the shift is -200.
    page.setTranslationX(page.getWidth() * -position);
    if (position <= -1.0f || position >= 1.0f) {
      page.setAlpha(0.0f);
      page.setElevation(0.0f);
    } else if (position == 0.0f) {
      page.setAlpha(1.0f);
      page.setElevation(1.0f);
    } else {
      // For example, position -0.25 gives alpha and elevation of 0.75.
      page.setAlpha(1.0f - Math.abs(position));
      page.setElevation(1.0f - Math.abs(position));
    }
  }
}
