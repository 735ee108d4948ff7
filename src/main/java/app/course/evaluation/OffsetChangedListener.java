/*
 * Reacts to app-bar scrolling on the course screen by fading the cover image and, while the
 * toolbar is visible, recomputing the toolbar title and navigation icon colours from the black and
 * white colour resources and the collapse fraction.
 */
package app.course.evaluation;

import android.view.View;
import android.widget.ImageView;

import app.util2.ValueClamps;

import cn.seltador.ease.ui.course.CourseActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.rich.oauth.R;

import java.util.Optional;

public final class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    public final CourseActivity activity;
    public final ImageView imageView;

    public OffsetChangedListener(CourseActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onOffsetChanged(final AppBarLayout appBarLayout, final int offset) {
        CourseActivity activity = this.activity;
        ImageView imageView = this.imageView;
        final float range = appBarLayout.getTotalScrollRange();
        e.m.a.a.b("addOnOffsetChangedListener: " + offset + "range: " + range);
        // A zero range means the bar cannot collapse; skipping it avoids a division by zero.
        if (range > 0) {
            float alpha = -offset / range;
            // Toolbar colours only start changing in the last third of the collapse
            float v = Math.min(alpha, 1.0f) * 3 - 2;
            // With range 300 and offset -250: alpha 0.833, v 0.5, alpha255 127; at offset -200 v
            // is 0. v never exceeds 1, so alpha255 stays within 0 to 255.
            int alpha255 = (int) (255 * Math.max(v, 0));
            if (activity.toolbar.getVisibility() == View.VISIBLE) {
                int color = m.j.c.a.d(activity.getResources().getColor(R.color.black), ValueClamps.clampByte(alpha255));
                int color2 = m.j.c.a.d(activity.getResources().getColor(R.color.white), ValueClamps.clampByte(255 - alpha255));
                int tint = m.j.c.a.b(color, color2);
                activity.toolbar.setTitleTextColor(color);
                Optional.ofNullable(activity.toolbar.getNavigationIcon()).ifPresent(new TintConsumer(tint));
            }
            // Same example: -250/300 + 1 gives about 0.167, so the cover is nearly transparent
            // near full collapse; at offset 0 it is 1.
            imageView.setAlpha(ValueClamps.clampUnit(offset / range + 1.0f));
        }
    }
}
