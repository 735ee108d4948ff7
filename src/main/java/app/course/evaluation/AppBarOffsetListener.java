/*
 * Ties the course player's toolbar look to how far its app bar has scrolled. The offset gives an
 * alpha that sets the title and navigation icon color, turns the toolbar background white only at
 * alpha 255, and lowers the overlay's alpha from 1 to 0 across the range.
 */
package app.course.evaluation;

import android.view.View;

import cn.seltador.ease.ui.course.CoursePlayerActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.rich.oauth.R;

import app.util2.ValueClamps;
import java.util.Optional;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CoursePlayerActivity activity;
    public final View overlay;

    public AppBarOffsetListener(CoursePlayerActivity coursePlayerActivity, View view) {
        this.activity = coursePlayerActivity;
        this.overlay = view;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        CoursePlayerActivity activity = this.activity;
        View overlay = this.overlay;
        // The usable range leaves out the title's height; when that is zero or less the whole
        // update is skipped, which also avoids dividing by it.
        float range = appBarLayout.getTotalScrollRange() - activity.titleView.getHeight();
        e.m.a.a.b("addOnOffsetChangedListener: " + i + "range: " + range);
        if (range > 0.0F) {
            // Fades in over the last third of the scroll range.
            int alpha = (int) (Math.max(Math.min(-i / range, 1.0F) * 3.0F - 2.0F, 0.0F) * 255.0F);
            if (activity.toolbar.getVisibility() == View.VISIBLE) {
                int color = m.j.c.a.b(m.j.c.a.d(activity.getResources().getColor(R.color.black), ValueClamps.clampAlpha(alpha)),
                        m.j.c.a.d(activity.getResources().getColor(R.color.white), ValueClamps.clampAlpha(255 - alpha)));
                activity.toolbar.setTitleTextColor(color);
                Optional.ofNullable(activity.toolbar.getNavigationIcon()).ifPresent(new DrawableTintConsumer(color));
                int background = m.j.c.a.d(activity.getResources().getColor(R.color.white), ValueClamps.clampAlpha(alpha < 255 ? 0 : 255));
                activity.toolbarLayoutView.setBackgroundColor(background);
            }
            // Runs even when the toolbar is hidden; offset -250 over range 300 gives 0.167.
            overlay.setAlpha(ValueClamps.clampUnit(i / range + 1.0F));
        }
    }
}
