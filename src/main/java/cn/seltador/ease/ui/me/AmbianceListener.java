/*
 * Applies an Ambiance to the Me screen's cover. Each non-null value gets fresh gradient
 * backgrounds for the middle, footer and top views, and then its image goes to a request chain.
 * That chain uses a listener and a target, both built on this observer. The view references are
 * fixed at construction and public so those helpers can reach them.
 */
package cn.seltador.ease.ui.me;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.me.ui.MeAvatarTarget;
import app.me.ui.MeImageRequestListener;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.widget.BlurringView;
import cn.seltador.ease.widget.CoverTopLinearGradientView;

import app.image.c;

public class AmbianceListener implements Observer<Ambiance> {

    public final MeFragment fragment;
    public final View midView;
    public final View footerView;
    public final CoverTopLinearGradientView topView;
    public final ImageView bgImage;
    public final BlurringView blurView;

    public AmbianceListener(MeFragment fragment, View midView, View footerView, CoverTopLinearGradientView topView, ImageView bgImage, BlurringView blurView) {
        this.fragment = fragment;
        this.midView = midView;
        this.footerView = footerView;
        this.topView = topView;
        this.bgImage = bgImage;
        this.blurView = blurView;
    }

    @Override
    public void onChanged(Ambiance ambiance) {
        // A null ambiance is ignored, so the views keep whatever backgrounds they had.
        if (ambiance != null) {
            GradientDrawable mid = new GradientDrawable();
            GradientDrawable footer = new GradientDrawable();
            GradientDrawable top = new GradientDrawable();
            mid.setColors(ambiance.getMidColors());
            footer.setColors(ambiance.getFooterColors());
            top.setColors(ambiance.getTopColors());
            midView.setBackground(mid);
            footerView.setBackground(footer);
            // The top view's alpha anchor is reset to 1 before its new gradient is set.
            topView.setAlphaAnchor(1.f);
            topView.setBackground(top);

            // bgImage and blurView are not touched here; the request listener and target receive
            // this instance, and the listener also gets the ambiance.
            c.g(fragment).i(ambiance.getImage()).M(new MeImageRequestListener(this, ambiance)).I(new MeAvatarTarget(this));
        }
    }

}
