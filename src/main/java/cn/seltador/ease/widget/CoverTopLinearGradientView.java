/*
 * View whose visible alpha is the product of two factors: baseAlpha, set through setAlpha, and
 * anchorAlpha, set through setAlphaAnchor. Each setter updates its own factor and passes the
 * product to View.setAlpha, so 0.5 and 0.6 give 0.3.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CoverTopLinearGradientView extends View {
    public float baseAlpha;
    private boolean baseAlphaSet;
    public float anchorAlpha = 1.0F;

    public CoverTopLinearGradientView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!baseAlphaSet) {
            baseAlpha = 1.0F;
        }
        super.setAlpha(baseAlpha * anchorAlpha);
    }


    @Override public void setAlpha(final float alpha) {
        baseAlpha = alpha;
        baseAlphaSet = true;
        super.setAlpha(baseAlpha * anchorAlpha);
    }

    public void setAlphaAnchor(final float alphaAnchor) {
        anchorAlpha = alphaAnchor;
        super.setAlpha(baseAlpha * anchorAlpha);
    }
}
