/*
 * Glide listener that reshapes the holder's view to the aspect ratio of the loaded gift image;
 * failures are ignored and leave the layout unchanged.
 */
package app.onboard.question;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltador.ease.ui.question.GiftResultDialogFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.log.Logger;

public class GiftSizeRatioListener implements RequestListener<Drawable> {
    public final GiftResultDialogFragment.GiftViewHolder holder;

    public GiftSizeRatioListener(GiftResultDialogFragment.GiftViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFromLoadFailed) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFromResourceReady) {
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();

        Logger.log(Log.VERBOSE, "onResourceReady", width, height);

        // keep the view's aspect ratio equal to the loaded image's
        final ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) holder.view.getLayoutParams();
        // For a 750 by 1000 drawable the ratio becomes "750:1000"; ConstraintLayout applies it
        // only to a side sized as match constraint (0dp).
        p.dimensionRatio = String.format("%d:%d", width, height);
        // Reassigning the params requests a new layout so the ratio takes effect; the cast above
        // requires the view's parent to be a ConstraintLayout, or it throws ClassCastException.
        holder.view.setLayoutParams(p);

        // Returning false leaves displaying the drawable to Glide.
        return false;
    }
}
