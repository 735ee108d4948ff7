package app.player.listener;

import android.view.View;

import cn.seltador.ease.ui.player.SharePopDialogFragment$a;

/**
 * Glide listener that logs load failures and shows the owner's view once the image loads.
 */
public class ImageLoadListener implements e.e.a.r.f {

    public final SharePopDialogFragment$a owner;

    public ImageLoadListener(SharePopDialogFragment$a owner) {
        this.owner = owner;
    }

    @Override
    public boolean b(e.e.a.n.v.r_2 exception, Object _model, e.e.a.r.j.k _target,
    boolean _isFirstResource) {
        e.m.a.a.e("glide: load fail: " + exception.getMessage());
        exception.e(System.err);
        Thread.dumpStack();
        // Returning false lets Glide carry on with its normal failure and success handling.
        return false;
    }

    @Override
    public boolean d(Object _resource, Object _model, e.e.a.r.j.k _target,
                      e.e.a.n.a _dataSource, boolean _isFirstResource) {
        e.m.a.a.e("glide: load success");
        owner.val$a.setVisibility(View.VISIBLE);
        return false;
    }
}
