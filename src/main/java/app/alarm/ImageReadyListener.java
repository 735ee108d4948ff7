/*
 * Glide request listener that, once a drawable is ready, sets the reminder image view's
 * ConstraintLayout dimension ratio from the drawable's intrinsic width and height. This way the
 * view takes the image's aspect ratio.
 */
package app.alarm;

import android.graphics.drawable.Drawable;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltador.ease.ui.alarm.ReminderDialogFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageReadyListener implements RequestListener {
    public final ReminderDialogFragment.ReminderImageHolder holder;

    public ImageReadyListener(ReminderDialogFragment.ReminderImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // Failures are ignored here, and returning false leaves Glide's default failure handling
        // in place.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        e.m.a.a.g(2, "onResourceReady", drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The cast requires the image view to be a direct child of a ConstraintLayout.
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) this.holder.imageView.getLayoutParams();
        // A 600 by 400 drawable yields the ratio string "600:400".
        p.dimensionRatio = String.format("%d:%d", drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Setting the params again makes the layout apply the new ratio. Returning false still
        // lets Glide set the drawable.
        this.holder.imageView.setLayoutParams(p);
        return false;
    }
}
