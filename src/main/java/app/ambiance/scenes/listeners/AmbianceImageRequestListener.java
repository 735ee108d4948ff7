/*
 * Image request callback for one ambiance. When a load fails, it queues a second load of the
 * ambiance's own image into the owner's image view. On success it changes nothing. Both callbacks
 * return false.
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.ui.scenes.AmbianceColorListener;

import app.util.AppHelpers;

/**
 * 声音（主题）的背景加载监听者
 */
public class AmbianceImageRequestListener implements e.e.a.r.RequestListener {
    public final AmbianceColorListener owner;
    public final Ambiance ambiance;

    public AmbianceImageRequestListener( AmbianceColorListener owner, Ambiance ambiance) {
        this.owner = owner;
        this.ambiance = ambiance;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException glideException, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        e.m.a.a.h("onLoadFailed");
        // Posting to the image view queues the fallback load on that view's message queue rather
        // than starting it inside the failure callback. The request is built from getImage() with
        // the shared default options.
        owner.imageView.post(new Runnable() {
            @Override
            public void run() {
                //加载场景背景资源
                AppHelpers.applyDefaultOptions(
                        app.image.Glide.g(owner.fragment).i(ambiance.getImage()).o(400)
                ).L(owner.imageView);
            }
        });
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        e.m.a.a.h("onResourceReady");
        return false;
    }
}
