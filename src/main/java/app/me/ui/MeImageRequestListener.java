/*
 * Logs the outcome of a background image request made for an ambiance. When the load fails, it
 * queues a second request on bgImage's thread, this time for the ambiance's own image, into the
 * same bgImage. Both callbacks return false.
 */
package app.me.ui;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.ui.me.AmbianceListener;

public class MeImageRequestListener implements e.e.a.r.f {

    public final AmbianceListener owner;
    public final Ambiance ambiance;

    public MeImageRequestListener(AmbianceListener owner, Ambiance ambiance) {
        this.owner = owner;
        this.ambiance = ambiance;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException loadException, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        e.m.a.a.h("onLoadFailed");
        // retry with the ambiance image on the view's thread
        owner.bgImage.post(new Runnable() {
            @Override
            public void run() {
                e.e.a.c
                        .g(owner.fragment)
                        .i(ambiance.getImage())
                        .L(owner.bgImage);
            }
        });
        // This is the only callback with a side effect beyond logging. The retry itself gets no
        // listener, so a second failure is not retried.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        e.m.a.a.h("onResourceReady");
        return false;
    }
}
