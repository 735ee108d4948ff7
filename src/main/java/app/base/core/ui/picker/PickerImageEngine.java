/*
 * An eager singleton for PictureSelector. Every load goes through Glide.with(context), so each
 * request follows that context's lifecycle. Grid and folder thumbnails are center-cropped, while
 * full loads keep the view's own scaling.
 */
package app.base.core.ui.picker;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the pictures of the avatar picker (PictureSelector) with Glide.
 */
public final class PickerImageEngine implements ImageEngine {
    private static final PickerImageEngine instance = new PickerImageEngine();

    public static PickerImageEngine getInstance() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // No transformation is applied here, so the image view's scale type decides how the
        // picture fits.
        Glide.with(context).load(url).into(imageView);
    }

    /** The preview: an avatar is never a long image, so the plain view shows it. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
            OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the cell and cuts off whatever overflows, so thumbnails of any aspect
        // ratio line up in the grid.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
