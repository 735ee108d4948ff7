// Stand-in for the QQ connect SDK (com.tencent.open, com.tencent.connect), which no registry serves.
package com.tencent.connect.avatar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

/**
 * The QQ avatar crop page. QQ is never installed with these stand-ins, so nothing starts it; it
 * holds the views and crop rectangle the app's crop helpers (avatar.crop) work on.
 */
public class ImageActivity extends Activity {
    /** The page's root view. */
    public View q;
    /** The crop frame. */
    public MaskView g;
    /** The crop rectangle. */
    public Rect n;
    /** The image being moved and zoomed. */
    public TouchView d;

    /** Draws the crop frame; the frame is the whole view. */
    public static class MaskView extends View {
        public MaskView(Context context) {
            super(context);
        }

        public Rect getCropRect() {
            return new Rect(0, 0, getWidth(), getHeight());
        }
    }

    /** The image with the matrix and zoom limits the crop helpers set. */
    public static class TouchView extends ImageView {
        public Bitmap bitmap;
        public Matrix drawMatrix = new Matrix();
        public float maxScale;
        public float minScale;
        public float offsetX;
        public float offsetY;
        public Rect viewRect;

        public TouchView(Context context) {
            super(context);
        }
    }
}
