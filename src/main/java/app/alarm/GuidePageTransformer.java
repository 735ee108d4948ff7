/*
 * ViewPager2 transformer that cancels each page's horizontal scroll offset, so pages sit in the
 * same place, and fades them by their distance from the centre.
 */
package app.alarm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import cn.seltador.ease.ui.alarm.AlarmGuideActivity;

public final class GuidePageTransformer implements ViewPager2.PageTransformer {
    public static final GuidePageTransformer INSTANCE = new GuidePageTransformer();

    @Override
    public final void transformPage(@NonNull View page, float position) {
        int pageWidth = AlarmGuideActivity.START_PAGE;
        // An offset of -position times the width undoes the pager's scroll. For example, position
        // 0.5 on a 1000 px page gives -500 px.
        page.setTranslationX(-position * page.getWidth());
        if (position <= -1.0f || position >= 1.0f) {
            page.setAlpha(0f);
        } else if (position == 0.0f) {
            page.setAlpha(1.0f);
        } else {
            // Alpha falls linearly with distance, so position -0.25 gives 0.75.
            page.setAlpha(1.0f - Math.abs(position));
        }
    }
}
