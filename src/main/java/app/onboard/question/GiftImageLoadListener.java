/*
 * Glide listener for a gift image that logs failures and makes the holder's view visible once the
 * image is ready.
 */
package app.onboard.question;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.seltador.ease.ui.question.GiftResultDialogFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.log.Logger;

public class GiftImageLoadListener implements RequestListener<Drawable> {
    public final GiftResultDialogFragment.GiftViewHolder holder;

    public GiftImageLoadListener(GiftResultDialogFragment.GiftViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFromLoadFailed) {
        Logger.error("glide: load gift fail: " + e.getMessage());
        e.printStackTrace(System.err);
        Thread.dumpStack();
        // Returning false lets Glide go on with its normal failure handling, such as showing an
        // error drawable on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFromResourceReady) {
        Logger.error("glide: load gift success");
        // The view is shown only after a successful load, so a failed load never changes its
        // visibility.
        holder.view.setVisibility(View.VISIBLE);
        // False here too, so Glide still sets the loaded drawable on the target itself.
        return false;
    }
}
