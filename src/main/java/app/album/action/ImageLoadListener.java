/*
 * Tells the fragment's enter condition that the album image step is finished, then tries to
 * auto-play, whether the image loaded or failed. Both callbacks hold the enterCondition lock while
 * they set the flag and call tryAutoPlay. Because LayoutLoadListener takes the same lock, the
 * image step and the layout step never check the condition at the same time.
 */
package app.album.action;

import android.graphics.drawable.Drawable;

import cn.seltador.ease.ui.album.AlbumFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import e.e.a.r.f;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements f {

    public final AlbumFragment.AlbumCallback fragmentCallback;

    public ImageLoadListener(AlbumFragment.AlbumCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // A failed load still counts as finished, so a missing image never holds auto-play back.
        synchronized (fragmentCallback.fragment.enterCondition) {
            fragmentCallback.fragment.enterCondition.setImageLoad(true);
            fragmentCallback.fragment.tryAutoPlay();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        synchronized (fragmentCallback.fragment.enterCondition) {
            fragmentCallback.fragment.enterCondition.setImageLoad(true);
            fragmentCallback.fragment.tryAutoPlay();
        }
        return false;
    }
}
