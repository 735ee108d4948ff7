/*
 * Repaints a background screen each time a new Ambiance value arrives. The mid and footer views
 * and the top gradient view each get new GradientDrawables built from the ambiance's color arrays.
 * Then an image chain is started for the ambiance picture, with two callbacks that are both built
 * from this listener. The constructor stores the same ImageView and BlurringView twice: once under
 * the names the owning fragment passes in, and once as imageView and view. A null value is
 * skipped, so the previous colors stay on screen.
 */
package cn.seltador.ease.ui.scenes;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import app.ambiance.scenes.listeners.AmbianceImageRequestListener;
import app.ambiance.scenes.listeners.VipBgImageTarget;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.widget.BlurringView;
import cn.seltador.ease.widget.CoverTopLinearGradientView;

import app.image.c;
import androidx.lifecycle.Observer;

public class AmbianceColorListener implements Observer {
    public final AmbianceVipBgFragment fragment;
    public final View mid;
    public final View footer;
    public final CoverTopLinearGradientView top;
    public final ImageView bg;
    public final BlurringView blur;
    /** The picture and the blur over it, as the image callbacks name them. */
    public final ImageView imageView;
    public final View view;

    public AmbianceColorListener(AmbianceVipBgFragment fragment, View mid, View footer, CoverTopLinearGradientView top, ImageView bg, BlurringView blur) {
        this.fragment = fragment;
        this.mid = mid;
        this.footer = footer;
        this.top = top;
        this.bg = bg;
        this.blur = blur;
        this.imageView = bg;
        this.view = blur;
    }

    @Override
    public void onChanged(Object value) {
        // Observer delivers values as Object, so anything that is not an Ambiance throws
        // ClassCastException at this cast.
        Ambiance ambiance = (Ambiance) value;
        if (ambiance != null) {
            // Each view gets its own new drawable on every change instead of having its old
            // background changed in place.
            GradientDrawable midDrawable = new GradientDrawable();
            GradientDrawable footerDrawable = new GradientDrawable();
            GradientDrawable topDrawable = new GradientDrawable();

            midDrawable.setColors(ambiance.getMidColors());
            footerDrawable.setColors(ambiance.getFooterColors());
            topDrawable.setColors(ambiance.getTopColors());
            mid.setBackground(midDrawable);
            footer.setBackground(footerDrawable);
            top.setAlphaAnchor(1f);
            top.setBackground(topDrawable);

            // Both callbacks receive this listener, giving them the public fields above. The
            // request callback also gets the ambiance that produced this change.
            c.g(fragment).i(ambiance.getImage()).M(new AmbianceImageRequestListener(this, ambiance)).I(new VipBgImageTarget(this));
        }
    }
}
