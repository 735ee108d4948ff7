/*
 * Glide request listener for a discount dialog's image task: a failure is logged with stack
 * traces, and a success reveals the task's image view.
 */
package app.vip.callback;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.seltador.ease.ui.vip.DiscountDialogFragment;

public class ImageLoadListener implements e.e.a.r.f<Drawable> {
    public final DiscountDialogFragment.ImageLoadTask owner;

    public ImageLoadListener(DiscountDialogFragment.ImageLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException exception, Object model, @NonNull com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        e.m.a.a.e("glide: load fail: " + exception.getMessage());
        exception.printStackTrace(System.err);
        //noinspection CallToThreadDumpStack
        Thread.dumpStack();

        // Returning false lets Glide carry on with its default failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        e.m.a.a.e("glide: load success");
        // The view is shown only once a drawable arrives; returning false still lets Glide set the
        // drawable on the target.
        this.owner.imageView.setVisibility(View.VISIBLE);
        return false;
    }
}
