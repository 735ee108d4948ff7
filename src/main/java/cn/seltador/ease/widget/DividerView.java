/*
 * Draws a dashed line through the middle of the view. A horizontal line crosses the width. A
 * vertical line runs down the height and fades from bgColor to the same color at endPointAlpha.
 * Dash length, gap, stroke width, color and orientation come from layout attributes, and the
 * gradient is cached until the end alpha changes.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;

import cn.seltador.ease.fm.R;

public class DividerView
    extends View {
    public int bgColor;
    public Paint dividerPaint;
    public int orientation;
    public int endPointAlpha = 255;
    public LinearGradient gradient;

    public DividerView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        final TypedArray typedArray =
            context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.DividerView, 0, 0);
        final int dashWidth, dashSpace, width;
        try {
            // Defaults in pixels are a dash of 5, a gap of 5 and a stroke width of 3. Orientation
            // 0 matches LinearLayout.HORIZONTAL.
            dashWidth = typedArray.getDimensionPixelSize(0, 5);
            dashSpace = typedArray.getDimensionPixelSize(1, 5);
            width = typedArray.getDimensionPixelSize(2, 3);
            bgColor =
                typedArray.getColor(3, 0xFF000000);
            orientation = typedArray.getInt(4, 0);
        } finally {
            typedArray.recycle();
        }
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(bgColor);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(width);
        dividerPaint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashSpace}, 0f));
    }


    @Override public void onDraw(final Canvas canvas) {
        if (orientation == LinearLayout.HORIZONTAL) {
            final float y = 0.5f * getHeight();
            canvas.drawLine(0, y, getWidth(), y, dividerPaint);
        } else {
            final int top = 0;
            final float x = 0.5f * getWidth();
            // With the default endPointAlpha of 255, the end color is bgColor at full opacity, so
            // the line fades only after a lower alpha is set.
            final int endColor = ColorUtils.setAlphaComponent(bgColor, endPointAlpha);
            final float startPoint = 0f, endPoint = 1f;
            // The gradient is built once, using the height at the first vertical draw, and is
            // reused until setEndPointAlpha clears it.
            if (gradient == null) {
                gradient = new LinearGradient(x, startPoint, x, getHeight(), new int[]{bgColor, endColor},
                    new float[]{startPoint, endPoint}, Shader.TileMode.CLAMP);
            }
            dividerPaint.setShader(gradient);
            canvas.drawLine(x, top, x, getHeight(), dividerPaint);
        }
    }

    public void setBgColor(final int bgColor) {
        this.bgColor = bgColor;
        dividerPaint.setColor(bgColor);
        invalidate();
    }

    public void setEndPointAlpha(final int endPointAlpha) {
        this.endPointAlpha = endPointAlpha;
        gradient = null;
        invalidate();
    }
}
