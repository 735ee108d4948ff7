/*
 * Glide listener that resizes QuickEasyFragment's image view to the aspect ratio of the drawable
 * just loaded. Failures leave the layout unchanged.
 */
package app.ui.quickeasy.callbacks;

import android.graphics.drawable.Drawable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.log.Logger;

import cn.seltador.ease.ui.quickeasy.QuickEasyFragment;

public class ResourceReadyListener implements RequestListener<Drawable> {
    public final QuickEasyFragment.LoadHolder holder;

    public ResourceReadyListener(QuickEasyFragment.LoadHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false keeps Glide's default failure handling.
        return false;
    }

    // Sizes the image view to the loaded drawable's aspect ratio
    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Logger.log(2, "onResourceReady", drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image view's params must be ConstraintLayout params, or this cast throws.
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) holder.imageView.getLayoutParams();
        // Builds a width:height ratio from the intrinsic size, e.g. a 1080 by 720 drawable gives
        // "1080:720".
        layoutParams.dimensionRatio = String.format("%d:%d", Integer.valueOf(drawable.getIntrinsicWidth()), Integer.valueOf(drawable.getIntrinsicHeight()));
        // Setting the params again makes the view lay out with the new ratio.
        holder.imageView.setLayoutParams(layoutParams);
        // Returning false lets Glide then place the drawable into the view.
        return false;
    }
}
