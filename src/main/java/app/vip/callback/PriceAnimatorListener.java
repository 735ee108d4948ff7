/*
 * Animator update listener that counts a price text from startPrice to endPrice as the animation
 * runs. On each frame it passes the fraction, the price difference and the current price to
 * e.m.a.a.g under the CardAnimation tag.
 */
package app.vip.callback;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class PriceAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public PriceAnimatorListener(final float n, final float n2,
        final TextView priceView) {
        this.startPrice = n;
        this.endPrice = n2;
        this.priceView = priceView;
    }


    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        float n = this.startPrice;
        float n2 = this.endPrice;
        final TextView priceView = this.priceView;
        e.m.a.a.g(2, "CardAnimation", new StringBuilder("fraction: ").append(
            animation.getAnimatedFraction()).toString());
        final String tag = "CardAnimation";
        final Object[] os = new Object[1];
        final StringBuilder append = new StringBuilder(
            "diff: ").append(VipPriceHelper.formatPrice(n - n2));
        os[0] = append.toString();
        e.m.a.a.g(2, tag, os);
        // The value is end + (start - end) * (1 - fraction); with start 30, end 18 and fraction
        // 0.25 it is 18 + 12 * 0.75 = 27. The shown text uses this value cast to int, so 27.6
        // displays as 27, while this message carries the float.
        e.m.a.a.g(2, "CardAnimation", new StringBuilder(
            "price: ").append(VipPriceHelper.formatPrice(n2 + (n - n2) * (1.0f -
            animation.getAnimatedFraction()))).toString());
        // interpolate from the start price towards the end price
        priceView.setText(VipPriceHelper.formatPrice((int) (n2 + (n - n2) * (1.0f -
            animation.getAnimatedFraction()))));
    }


    public final float startPrice;
    public final float endPrice;
    public final TextView priceView;
}
