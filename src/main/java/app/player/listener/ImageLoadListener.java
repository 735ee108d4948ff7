/*
 * Reacts to Glide image loads for SharePopDialogFragment$a. A failure prints the exception's stack
 * trace to standard error, and a success makes owner.val$a visible. Both return false.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.ui.player.SharePopDialogFragment$a;

public class ImageLoadListener implements e.e.a.r.f {

    public final SharePopDialogFragment$a owner;

    public ImageLoadListener(SharePopDialogFragment$a owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object _model, com.bumptech.glide.request.target.Target _target,
    boolean _isFirstResource) {
        e.m.a.a.e("glide: load fail: " + exception.getMessage());
        exception.printStackTrace(System.err);
        // Adds the stack of the thread that reported the failure on top of the exception's own
        // trace.
        Thread.dumpStack();
        return false;
    }

    @Override
    public boolean onResourceReady(Object _resource, Object _model, com.bumptech.glide.request.target.Target _target,
                      com.bumptech.glide.load.DataSource _dataSource, boolean _isFirstResource) {
        e.m.a.a.e("glide: load success");
        owner.val$a.setVisibility(View.VISIBLE);
        return false;
    }
}
