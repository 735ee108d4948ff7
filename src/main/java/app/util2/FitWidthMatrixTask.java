/*
 * A Runnable that scales an ImageView's drawable to cover the whole view, using the larger of the
 * width and height ratios. It centers the drawable horizontally and keeps its top edge at the
 * view's top.
 */
package app.util2;

import android.graphics.Matrix;
import android.widget.ImageView;

public final class FitWidthMatrixTask
    implements Runnable
{

    public final ImageView imageView;

    @Override
    public final void run()
    {
        ImageView imageview = imageView;
        Matrix matrix = imageview.getImageMatrix();
        float f = imageview.getDrawable().getIntrinsicWidth();
        float f1 = imageview.getDrawable().getIntrinsicHeight();
        int i = imageview.getWidth();
        int j = imageview.getHeight();
        // Example: a 100x50 drawable in a 300x300 view gives max(3, 6) = 6, width 600, and an x
        // shift of (300 - 600) / 2 = -150.
        f1 = Math.max((float)i / f, (float)j / f1);
        matrix.postScale(f1, f1);
        matrix.postTranslate(((float)i - f1 * f) * 0.5F, 0.0F);
        imageview.setImageMatrix(matrix);
    }

    public FitWidthMatrixTask(ImageView imageview)
    {
        imageView = imageview;
    }
}
