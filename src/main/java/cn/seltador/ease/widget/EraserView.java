/*
 * Erases its area in the same way as EraserCornerView, except that the erased shape has rounded
 * top corners and square bottom corners. A rounded rectangle is cleared first, then a full-width
 * strip cornerRadius tall along the bottom edge.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import cn.seltador.ease.fm.R;

import m.y.s_2;

public class EraserView extends View {
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float cornerRadius;

    public EraserView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        cornerRadius = s_2.X(context, 20.0F);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EraserView, 0, 0);
        cornerRadius = array.getDimensionPixelSize(0, (int) cornerRadius);
        array.recycle();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final float height = getHeight();
        canvas.drawRoundRect(0, 0, width, height, cornerRadius, cornerRadius, clearPaint);
        // Clears the two lower rounded corners. With height 100 and radius 20, the band from y 80
        // to 100 is cleared edge to edge.
        canvas.drawRect(0, height - cornerRadius, width, height, clearPaint);
    }
}
