/*
 * Fills the whole view with a three-color linear gradient running from the top-right corner to the
 * bottom-left.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class SplashView extends View {
    public Paint p;
    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        p = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Built once, from the size at the first draw; later size changes reuse those end points,
        // and CLAMP extends the edge colors beyond them.
        if (gradient == null) {
            int[] colors = new int[]{0xFFF8BE9E, 0xFF964ED7, 0xFF591BF2};
            float[] stops = new float[]{0.0f, 0.5f, 1f};
            gradient = new LinearGradient(width, 0, 0, height, colors, stops, Shader.TileMode.CLAMP);
        }
        p.setShader(gradient);
        canvas.drawRect(0, 0, width, height, p);
    }
    public LinearGradient gradient;
}
