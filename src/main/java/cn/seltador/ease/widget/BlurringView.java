/*
 * View that paints a blurred, downscaled snapshot of another view over itself. Each onDraw draws
 * the target into a small reused bitmap and runs a horizontal and then a vertical box blur on its
 * pixels. It then scales the result back up at the target's offset in the window. The copying flag
 * stops recursion when this view is drawn as part of the target.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a blurred copy of another view laid out at the same place (the cover behind the Me and
 * scene screens, or the container holding it): it draws that view at a fraction of its size,
 * box-blurs it and stretches it back over itself. Callers invalidate it when the blurred view
 * changes.
 */
public class BlurringView extends View {
    /** Drawing at an eighth of the size keeps the blur cheap and softens it further when scaled. */
    public static final int DOWNSAMPLE = 8;
    /**
     * Two pixels each side, so each pass averages up to five samples, and two passes blur in both
     * directions.
     */
    public static final int RADIUS = 2;

    /**
     * While it is null, onDraw draws nothing.
     */
    public View blurredView;
    /**
     * Reused between frames and rebuilt only when the downscaled size changes; pixels always holds
     * width*height entries for it.
     */
    public Bitmap bitmap;
    public int[] pixels;
    /** Set while the blurred view draws into the copy, when this view is one of its children. */
    public boolean copying;
    public final int[] location = new int[2];
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
        // Redraws at once with the new target.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped while copying, without a target, or before the target has been laid out with a
        // size.
        if (copying || blurredView == null || blurredView.getWidth() == 0 || blurredView.getHeight() == 0) {
            return;
        }
        // Worked case: a 1080x1920 target gives a 135x240 bitmap; a target narrower than 8 px
        // still gets a width of 1.
        int width = Math.max(1, blurredView.getWidth() / DOWNSAMPLE);
        int height = Math.max(1, blurredView.getHeight() / DOWNSAMPLE);
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pixels = new int[width * height];
        }
        // Cleared each frame, so transparent parts of the target do not keep the last frame's
        // pixels.
        bitmap.eraseColor(0);
        Canvas small = new Canvas(bitmap);
        // Scaling the canvas lets the target draw at its full layout size into the small bitmap.
        small.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        copying = true;
        blurredView.draw(small);
        copying = false;
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Two one-dimensional passes form a separable box blur, each pass reading the previous
        // one's result.
        boxBlur(pixels, width, height, true);
        boxBlur(pixels, width, height, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        canvas.save();
        // Where the blurred view's origin lies on this view, whether it is a sibling or a parent.
        blurredView.getLocationInWindow(location);
        int x = location[0], y = location[1];
        getLocationInWindow(location);
        // Moves the canvas so the enlarged bitmap lands on the target's area, even though this
        // view's own origin may differ from it.
        canvas.translate(x - location[0], y - location[1]);
        // Worked case: 1080/135 gives 8. A width of 1085 also gives 135, and the factor of about
        // 8.04 stretches the bitmap over the whole target.
        canvas.scale(blurredView.getWidth() / (float) width, blurredView.getHeight() / (float) height);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * One pass of a box blur along rows or columns: each channel becomes the mean of the pixels
     * within RADIUS, the edges counting only the pixels that exist.
     */
    public static void boxBlur(int[] pixels, int width, int height, boolean horizontal) {
        // lines counts rows in a horizontal pass and columns in a vertical one; length is the
        // number of pixels in each line.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Each line is copied out first, so the averages read this line's unblurred values, not
        // values already written back.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // Worked case: with length 10, i=0 averages k=0..2 (n=3) and i=5 averages k=3..7
                // (n=5).
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++, n++) {
                    // The unsigned shift keeps alpha positive; the other channels are masked after
                    // a signed shift.
                    a += line[k] >>> 24;
                    r += (line[k] >> 16) & 0xFF;
                    g += (line[k] >> 8) & 0xFF;
                    b += line[k] & 0xFF;
                }
                // Each mean is an average of bytes, so it stays within 0..255 and repacking cannot
                // spill into another channel.
                pixels[horizontal ? l * width + i : i * width + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
