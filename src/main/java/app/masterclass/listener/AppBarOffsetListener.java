/*
 * Reacts to AppBarLayout offset changes by deriving an alpha from how far the bar has collapsed.
 * While the toolbar is visible, it uses that alpha for the title color, the navigation icon tint
 * and the inner toolbar background.
 */
package app.masterclass.listener;

import cn.seltador.ease.ui.masterclass.MasterClassActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.rich.oauth.R;

import app.util2.ValueClamps;

import e.m.a.a;

import java.util.Optional;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final MasterClassActivity activity;

    public AppBarOffsetListener(MasterClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        float range = appBarLayout.getTotalScrollRange();
        a.b("addOnOffsetChangedListener: " + i + "range: " + range);
        // Skipping a zero range avoids dividing by it. i is zero or negative while collapsing, so
        // with a range of 300, an i of -200 gives alpha 0, -250 gives 127 and -300 gives 255.
        if (range > 0.0F) {
            // Fade in only over the last third of the collapse
            int alpha = (int) (Math.max(Math.min(-i / range, 1.0F) * 3.0F - 2.0F, 0.0F) * 255.0F);
            // 0 is View.VISIBLE; when the toolbar is not visible, nothing is recolored.
            if (this.activity.toolbar.getVisibility() == 0) {
                int titleColor = m.j.c.a.d(this.activity.getResources().getColor(R.color.black), ValueClamps.clampByte(alpha));
                final int i2 = m.j.c.a.b(titleColor, m.j.c.a.d(this.activity.getResources().getColor(R.color.white), ValueClamps.clampByte(255 - alpha)));
                this.activity.toolbar.setTitleTextColor(titleColor);
                Optional.ofNullable(this.activity.toolbar.getNavigationIcon()).ifPresent(new TintConsumer(i2));
                this.activity.innerToolbar.setBackgroundColor(m.j.c.a.d(this.activity.getResources().getColor(R.color.white), ValueClamps.clampByte(alpha)));
            }
        }
    }
}
