package app.playlist;

import android.graphics.drawable.Drawable;

import cn.seltador.ease.ui.playlist.PlaylistFragment;

/**
 * Image load callbacks that mark the enter image as done, on failure as well as success.
 */
public class ImageLoadListener
        implements e.e.a.r.f {

    public final PlaylistFragment.EnterSetup owner;

    public ImageLoadListener(PlaylistFragment.EnterSetup owner) {
        this.owner = owner;
    }

    @Override
    public boolean b(e.e.a.n.v.r_2 error, Object model, e.e.a.r.j.k target, boolean isFirstResource) {
        // A failed load still counts as loaded, so the enter step does not wait forever on a
        // missing image.
        synchronized (owner.fragment.enterCondition) {
            owner.fragment.enterCondition.setImageLoad(true);
            owner.fragment.onLoadReady();
        }
        // Returning false lets the image library go on with its normal handling.
        return false;
    }

    @Override
    public boolean d(Object resource, Object model, e.e.a.r.j.k target, e.e.a.n.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        synchronized (owner.fragment.enterCondition) {
            owner.fragment.enterCondition.setImageLoad(true);
            owner.fragment.onLoadReady();
        }
        return false;
    }
}
