/*
 * Listens to an image request for a ReportDialogFragment.ImageHolder. On failure it passes the
 * exception message to e.m.a.a.e and prints both the exception's stack trace and the current call
 * stack. On success it makes the holder's imageView visible.
 */
package app.ui.report.callbacks;

import android.view.View;

import cn.seltador.ease.ui.report.ReportDialogFragment;

import com.bumptech.glide.load.engine.GlideException;

public class ReportImageLoadListener implements e.e.a.r.f {

  public final ReportDialogFragment.ImageHolder holder;

  public ReportImageLoadListener(ReportDialogFragment.ImageHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onLoadFailed(GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
    e.m.a.a.e(e.d.a.a.a.L("glide: load fail: ").append(exception.getMessage()).toString());
    exception.printStackTrace(System.err);
    Thread.dumpStack();
    // Returning false lets the request go on handling the failure as it otherwise would.
    return false;
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target,
                   com.bumptech.glide.load.DataSource dataSource,
                   boolean isFirstResource) {
    e.m.a.a.e("glide: load success");
    // The view turns visible only once a resource is ready; after a failure it keeps its previous
    // visibility.
    holder.imageView.setVisibility(View.VISIBLE);
    // false lets the target still receive the resource.
    return false;
  }
}
