/*
 * Shows a loaded preview image in either a plain ImageView or a SubsamplingScaleImageView, and
 * tells the optional OnImageCompleteCallback when to show or hide its loading indicator. a(Object)
 * receives the bitmap and picks one of the two views by aspect ratio. Z and a0 both put a given
 * drawable into the superclass's view field b; Z then hides the loading indicator and a0 shows it.
 * The two view fields are kept apart from the view passed to super.
 */
package app.feedback.picker;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class ImagePreviewTarget extends e.e.a.r.j.f {
    public final OnImageCompleteCallback previewListener;
    public final SubsamplingScaleImageView longImageView;
    public final ImageView imageView;

    public ImagePreviewTarget(ImageEngine engine, ImageView view, OnImageCompleteCallback previewListener,
                              SubsamplingScaleImageView longImageView, ImageView imageView) {
        super(view);
        this.previewListener = previewListener;
        this.longImageView = longImageView;
        this.imageView = imageView;
    }

    @Override
    public void Z(Drawable drawable) {
        b(null);
        ((ImageView) b).setImageDrawable(drawable);
        OnImageCompleteCallback listener = this.previewListener;
        if (listener != null) {
            listener.onHideLoading();
        }

    }

    @Override
    public void a(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        OnImageCompleteCallback listener = this.previewListener;
        if (listener != null) {
            listener.onHideLoading();
        }

        // A null bitmap still hides the loading indicator but leaves both views as they were.
        if (bitmap != null) {
            // images more than three times taller than wide are shown in the long-image view
            boolean isLongImage = bitmap.getHeight() > bitmap.getWidth() * 3;
            // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the two views is shown.
            this.longImageView.setVisibility(isLongImage ? 0 : 8);
            this.imageView.setVisibility(isLongImage ? 8 : 0);
            if (isLongImage) {
                this.longImageView.setQuickScaleEnabled(true);
                this.longImageView.setZoomEnabled(true);
                this.longImageView.setDoubleTapZoomDuration(100);
                this.longImageView.setMinimumScaleType(2);
                this.longImageView.setDoubleTapZoomDpi(2);
                this.longImageView.setImage(com.luck.picture.lib.widget.longimage.ImageSource.bitmap(bitmap), null, new com.luck.picture.lib.widget.longimage.ImageViewState(0.0F, new PointF(0.0F, 0.0F), 0));
            } else {
                this.imageView.setImageBitmap(bitmap);
            }
        }

    }

    @Override
    public void a0(Drawable drawable) {
        b(null);
        ((ImageView) b).setImageDrawable(drawable);
        OnImageCompleteCallback listener = this.previewListener;
        if (listener != null) {
            listener.onShowLoading();
        }

    }
}
