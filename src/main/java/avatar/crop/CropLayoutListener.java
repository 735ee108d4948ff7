/*
 * Fits an image into the crop rectangle once, after the first global layout. It unregisters
 * itself, reads the crop rect from activity.g, and stores it in activity.n and in activity.d's
 * viewRect. When activity.d holds a bitmap, it then sets that view's matrix to a centred scale
 * that covers the crop rect, and sets the zoom limits from that scale.
 */
package avatar.crop;

import android.view.ViewTreeObserver;

import com.tencent.connect.avatar.ImageActivity;

public class CropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageActivity activity;

    public CropLayoutListener(final ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed before anything else, so the fit runs on this layout pass only
        // and not on later ones.
        this.activity.q.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.activity.n = this.activity.g.getCropRect();
        this.activity.d.viewRect = this.activity.n;
        if (this.activity.d.bitmap != null) {
            float[] values = new float[9];
            this.activity.d.drawMatrix.getValues(values);
            // The larger ratio makes the image cover the rect in both directions. E.g. a 600x600
            // rect and a 1200x800 bitmap give max(0.5, 0.75) = 0.75, so the image is drawn at
            // 900x600.
            float scale = Math.max(((float) this.activity.d.viewRect.width()) / ((float) this.activity.d.bitmap.getWidth()), ((float) this.activity.d.viewRect.height()) / ((float) this.activity.d.bitmap.getHeight()));
            // This centres the overflow. With the example, offsetX = left - (900 - 600) / 2 = left
            // - 150, so 150 px hang past each side.
            this.activity.d.offsetX = ((float) this.activity.d.viewRect.left) - (((((float) this.activity.d.bitmap.getWidth()) * scale) - ((float) this.activity.d.viewRect.width())) / 2.0f);
            this.activity.d.offsetY = ((float) this.activity.d.viewRect.top) - (((((float) this.activity.d.bitmap.getHeight()) * scale) - ((float) this.activity.d.viewRect.height())) / 2.0f);
            // Entries 2 and 5 are the X and Y translation, and 0 and 4 are the X and Y scale. The
            // other entries keep their earlier values.
            values[2] = this.activity.d.offsetX;
            values[5] = this.activity.d.offsetY;
            values[4] = scale;
            values[0] = scale;
            this.activity.d.drawMatrix.setValues(values);
            // The scale is capped so neither scaled side passes 2048 px. 1200x800 gives min(1.707,
            // 2.56) = 1.707.
            this.activity.d.maxScale = Math.min(2048.0f / ((float) this.activity.d.bitmap.getWidth()), 2048.0f / ((float) this.activity.d.bitmap.getHeight()));
            this.activity.d.minScale = scale;
            // A small bitmap can need a cover scale above that cap, so the cap is raised to keep
            // maxScale >= minScale.
            if (this.activity.d.maxScale < scale) {
                this.activity.d.maxScale = scale;
            }
            this.activity.d.setImageMatrix(this.activity.d.drawMatrix);
        }
    }
}
