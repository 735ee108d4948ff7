/*
 * Glide listener for a flow dialog image. On success it shows two views of the host, and on
 * failure it prints stack traces. Both callbacks return false, so Glide still handles the result
 * itself.
 */
package app.ui.flow;

import android.view.View;

import cn.seltador.ease.ui.flow.FlowDialogImageHost;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class FlowImageLoadListener implements RequestListener {
    public final FlowDialogImageHost host;

    public FlowImageLoadListener(FlowDialogImageHost host) {
        this.host = host;
    }

    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirstResource) {
        e.m.a.a.e("glide: load fail: " + error.getMessage());
        // Prints the Glide exception, then the current thread's stack, which shows where the
        // callback ran.
        error.printStackTrace(System.err);
        Thread.dumpStack();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        e.m.a.a.e("glide: load success");
        // The two views are only made visible here, after a successful load. A failure leaves
        // their visibility unchanged.
        host.firstView.setVisibility(View.VISIBLE);
        host.secondView.setVisibility(View.VISIBLE);
        return false;
    }
}
