package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Effective alpha is the product of the requested alpha and an anchor factor, so either can change
 * without losing the other.
 */
public class CoverTopLinearGradientView extends View {
    public float baseAlpha;
    public float anchorAlpha = 1.0F;

    public CoverTopLinearGradientView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    @Override public void setAlpha(final float alpha) {
        baseAlpha = alpha;
        super.setAlpha(baseAlpha * anchorAlpha);
    }

    public void setAlphaAnchor(final float alphaAnchor) {
        anchorAlpha = alphaAnchor;
        super.setAlpha(baseAlpha * anchorAlpha);
    }
}
