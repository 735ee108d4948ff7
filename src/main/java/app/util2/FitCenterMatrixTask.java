/*
 * A Runnable that scales an ImageView's drawable to the view's width and centers it horizontally.
 * It centers the drawable vertically only when its scaled height is below the view's height, and
 * otherwise leaves the top edge aligned. It needs a laid-out view and a drawable.
 */
package app.util2;

import android.graphics.Matrix;
import android.widget.ImageView;

public final class FitCenterMatrixTask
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
        int j = imageview.getWidth();
        int k = imageview.getHeight();
        float f4 = (float)j / f;
        float f2 = k;
        float f3 = f1;
        matrix.postScale(f4, f4);
        matrix.postTranslate(((float)j - f * f4) * 0.5F, 0.0F);
        boolean flag;
        // Example: a 100x200 drawable in a 300x300 view gives scale 3 and height 600, so there is
        // no vertical shift; a 100x50 drawable gives height 150, shifted down by 75.
        if (f4 >= f2 / f3)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if (!flag)
        {
            matrix.postTranslate(0.0F, (f2 - f3 * f4) * 0.5F);
        }
        imageview.setImageMatrix(matrix);
    }

    public FitCenterMatrixTask(ImageView imageview)
    {
        imageView = imageview;
    }
}
