package app.feedback.picker;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.luck.picture.lib.PictureExternalPreviewActivity$b$a;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide-style target for the external preview; it tells the preview screen when loading ends and
 * picks a view by aspect ratio.
 */
public class ImagePreviewTarget extends e.e.a.r.j.f {
    public final e.l.a.a.e1.b previewListener;
    public final SubsamplingScaleImageView longImageView;
    public final ImageView imageView;

    public ImagePreviewTarget(ImageEngine engine, ImageView view, e.l.a.a.e1.b previewListener,
                              SubsamplingScaleImageView longImageView, ImageView imageView) {
        super(view);
        this.previewListener = previewListener;
        this.longImageView = longImageView;
        this.imageView = imageView;
    }

    @Override
    public void Z(Drawable drawable) {
        // The request is cleared before the placeholder or failure drawable is set.
        b(null);
        ((ImageView) b).setImageDrawable(drawable);
        e.l.a.a.e1.b listener = this.previewListener;
        if (listener != null) {
            ((PictureExternalPreviewActivity$b$a) listener).this$1.this$0.H0();
        }

    }

    @Override
    public void a(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        e.l.a.a.e1.b listener = this.previewListener;
        // The listener is told loading has finished before the bitmap is laid out, even when the
        // bitmap is null.
        if (listener != null) {
            ((PictureExternalPreviewActivity$b$a) listener).this$1.this$0.H0();
        }

        if (bitmap != null) {
            // images more than three times taller than wide are shown in the long-image view
            boolean isLongImage = bitmap.getHeight() > bitmap.getWidth() * 3;
            // Only one of the two views is ever visible: 0 is VISIBLE and 8 is GONE.
            this.longImageView.setVisibility(isLongImage ? 0 : 8);
            this.imageView.setVisibility(isLongImage ? 8 : 0);
            if (isLongImage) {
                this.longImageView.setQuickScaleEnabled(true);
                this.longImageView.setZoomEnabled(true);
                this.longImageView.setDoubleTapZoomDuration(100);
                this.longImageView.setMinimumScaleType(2);
                this.longImageView.setDoubleTapZoomDpi(2);
                this.longImageView.C(new e.l.a.a.l1.f.e_2(bitmap, false), null, new e.l.a.a.l1.f.f(0.0F, new PointF(0.0F, 0.0F), 0));
            } else {
                this.imageView.setImageBitmap(bitmap);
            }
        }

    }

    @Override
    public void a0(Drawable drawable) {
        b(null);
        ((ImageView) b).setImageDrawable(drawable);
        e.l.a.a.e1.b listener = this.previewListener;
        if (listener != null) {
            ((PictureExternalPreviewActivity$b$a) listener).this$1.this$0.T0();
        }

    }
}
