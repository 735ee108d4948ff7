/*
 * Implements the picker library's image engine with Glide, one load recipe per picker surface,
 * each starting from Glide.with(context) so loads follow that context's lifecycle. getInstance
 * hands out one shared instance, both to the picker and to the feedback grid.
 */
package app.feedback.picker;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the picker's and the feedback grid's pictures with Glide: thumbnails cropped square, album
 * covers with rounded corners, and previews in the long-image view when they are very tall.
 */
public class ImageEngine implements com.luck.picture.lib.engine.ImageEngine {
    public static ImageEngine instance;

    /**
     * Created on the first call and then reused; the class keeps no other state.
     */
    public static ImageEngine getInstance() {
        if (instance == null) {
            instance = new ImageEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new ImagePreviewTarget(this, imageView, callback, longImageView, imageView));
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // override asks for 180 by 180, center-cropped, and sizeMultiplier 0.5 then halves the
        // decode to 90 by 90 pixels.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f)
                .into(new CircleBitmapTarget(this, imageView, context, imageView));
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
