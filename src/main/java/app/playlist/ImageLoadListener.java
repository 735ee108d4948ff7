/*
 * Image-load callback that marks the playlist screen's image step as finished whether the load
 * succeeds or fails, then calls the fragment's onLoadReady.
 */
package app.playlist;

import android.graphics.drawable.Drawable;

import cn.seltador.ease.ui.playlist.PlaylistFragment;

public class ImageLoadListener
        implements e.e.a.r.f {

    public final PlaylistFragment.EnterSetup owner;

    public ImageLoadListener(PlaylistFragment.EnterSetup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // Failure also counts as loaded, so the entry setup is not left waiting on an image that
        // will never arrive.
        synchronized (owner.fragment.enterCondition) {
            owner.fragment.enterCondition.setImageLoad(true);
            owner.fragment.onLoadReady();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // The flag write and onLoadReady run under the enterCondition lock, the same lock
        // LayoutPreDrawListener holds, so these steps never interleave with the layout callback's.
        synchronized (owner.fragment.enterCondition) {
            owner.fragment.enterCondition.setImageLoad(true);
            owner.fragment.onLoadReady();
        }
        return false;
    }
}
