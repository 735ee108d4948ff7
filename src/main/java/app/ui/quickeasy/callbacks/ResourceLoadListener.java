/*
 * Glide listener that records the image load as finished, whether it succeeded or failed. It then
 * lets QuickEasyFragment try to auto-play, which happens once all enter conditions are met.
 */
package app.ui.quickeasy.callbacks;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import cn.seltador.ease.ui.quickeasy.QuickEasyFragment;

public class ResourceLoadListener implements RequestListener<Drawable> {
    public final QuickEasyFragment.LoadHolder holder;

    public ResourceLoadListener(QuickEasyFragment.LoadHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object obj, Target<Drawable> target, boolean isFirstResource) {
        // A failed load still counts as done, so a missing image does not hold back auto-play.
        synchronized (holder.fragment.enterCondition) {
            holder.fragment.enterCondition.setImageLoad(true);
            holder.fragment.tryAutoPlay();
        }

        // Returning false lets Glide carry on with its normal failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable o, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        synchronized (holder.fragment.enterCondition) {
            holder.fragment.enterCondition.setImageLoad(true);
            holder.fragment.tryAutoPlay();
        }

        // Returning false lets Glide still set the drawable on the target.
        return false;
    }
}
