/*
 * View that draws a rounded rectangle over its whole area with a PorterDuff CLEAR paint, so the
 * pixels it covers become transparent. The corner radius comes from the first EraserView attribute
 * and falls back to the value s_2.X returns for 20.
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

public class EraserCornerView extends View {
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float cornerRadius;

    public EraserCornerView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        cornerRadius = s_2.X(context, 20.0F);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EraserView, 0, 0);
        // The attribute is read as whole pixels, so the fallback radius is truncated to an int.
        cornerRadius = array.getDimensionPixelSize(0, (int) cornerRadius);
        array.recycle();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, clearPaint);
    }
}
