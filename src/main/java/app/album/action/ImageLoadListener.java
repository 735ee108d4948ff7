package app.album.action;

import android.graphics.drawable.Drawable;

import cn.seltador.ease.ui.album.AlbumFragment;

import e.e.a.n.a;
import e.e.a.n.v.r_2;
import e.e.a.r.f;
import e.e.a.r.j.k;

/**
 * Marks the cover image as settled whether it loaded or failed, so autoplay never waits forever on
 * the image.
 */
public class ImageLoadListener implements f {

    public final AlbumFragment.AlbumCallback fragmentCallback;

    public ImageLoadListener(AlbumFragment.AlbumCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    /**
     * Failure counts as loaded too; returning false leaves default error handling in place.
     */
    @Override
    public boolean b(r_2 exception, Object model, k target, boolean isFirstResource) {
        synchronized (fragmentCallback.fragment.enterCondition) {
            fragmentCallback.fragment.enterCondition.setImageLoad(true);
            fragmentCallback.fragment.tryAutoPlay();
        }
        return false;
    }

    @Override
    public boolean d(Object resource, Object model, k target, a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Same lock as the layout listener, so tryAutoPlay sees both flags consistently.
        synchronized (fragmentCallback.fragment.enterCondition) {
            fragmentCallback.fragment.enterCondition.setImageLoad(true);
            fragmentCallback.fragment.tryAutoPlay();
        }
        return false;
    }
}
