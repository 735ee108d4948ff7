/*
 * Glide request listener for the consult cover image. The held CoverLoader's view becomes visible
 * only once the image is ready. A failed load is logged with stack traces and leaves the view as
 * it was.
 */
package app.ui.consult;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.seltador.ease.ui.consult.ConsultDialogFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class CoverImageLoadListener implements RequestListener {
    public final ConsultDialogFragment.CoverLoader owner;

    public CoverImageLoadListener(ConsultDialogFragment.CoverLoader owner1) {
        owner = owner1;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        e.m.a.a.e(new StringBuilder("glide: load fail: ").append(exception.getMessage()).toString());
        exception.printStackTrace(System.err);
        Thread.dumpStack();
        // Returning false lets Glide continue its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object obj, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        e.m.a.a.e("glide: load success");
        owner.view.setVisibility(View.VISIBLE);
        // Returning false lets Glide still deliver the resource to the target as usual.
        return false;
    }
}
