/*
 * Dims the view around a centred square crop area and outlines the square in white. getCropRect
 * computes the square from the measured size on its first call and caches it, so later size
 * changes do not move it. Other code can read the same Rect to line an image up with the square.
 */
package avatar.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class CropOverlayView extends View {
    public Paint paint = new Paint();
    public Rect cropRect;

    public CropOverlayView(Context context) {
        super(context);
    }

    public Rect getCropRect() {
        // The result is cached, so the first call must come after measurement. A call before then
        // would use a width and height of 0.
        if (this.cropRect == null) {
            this.cropRect = new Rect();
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            // The side is the height minus 140, capped by the width and by 640. E.g. a 720x1280
            // view gives min(1140, 720, 640) = 640, placed at left 40 and top 320.
            int length = Math.min(Math.min(h - 60 - 80, w), 640);
            int left = (w - length) / 2;
            int top = (h - length) / 2;
            this.cropRect.set(left, top, left + length, top + length);
        }
        return this.cropRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = getCropRect();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.argb(100, 0, 0, 0));
        // These four bands cover the areas above, below, left and right of the square with
        // translucent black.
        canvas.drawRect(0.0f, 0.0f, (float) width, (float) rect.top, this.paint);
        canvas.drawRect(0.0f, (float) rect.bottom, (float) width, (float) height, this.paint);
        canvas.drawRect(0.0f, (float) rect.top, (float) rect.left, (float) rect.bottom, this.paint);
        canvas.drawRect((float) rect.right, (float) rect.top, (float) width, (float) rect.bottom, this.paint);
        // drawColor fills the whole canvas with the same translucent black, over the bands and the
        // square alike.
        canvas.drawColor(Color.argb(100, 0, 0, 0));
        this.paint.setStyle(Paint.Style.STROKE);
        // -1 is opaque white, 0xFFFFFFFF. The stroke outlines the square, with the right edge
        // drawn one pixel in.
        this.paint.setColor(-1);
        canvas.drawRect((float) rect.left, (float) rect.top, (float) (rect.right - 1), (float) rect.bottom, this.paint);
    }
}
