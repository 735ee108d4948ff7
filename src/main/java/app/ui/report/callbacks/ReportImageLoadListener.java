package app.ui.report.callbacks;

import android.view.View;

import cn.seltador.ease.ui.report.ReportDialogFragment;

import e.e.a.n.v.r_2;

public class ReportImageLoadListener implements e.e.a.r.f {

  public final ReportDialogFragment.ImageHolder holder;

  public ReportImageLoadListener(ReportDialogFragment.ImageHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean b(r_2 exception, Object model, e.e.a.r.j.k target, boolean isFirstResource) {
    // Logs the failure with a stack dump; returning false lets the image library handle the error
    // target.
    e.m.a.a.e(e.d.a.a.a.L("glide: load fail: ").append(exception.getMessage()).toString());
    exception.e(System.err);
    Thread.dumpStack();
    return false;
  }

  @Override
  public boolean d(Object resource, Object model, e.e.a.r.j.k target,
                   e.e.a.n.a dataSource,
                   boolean isFirstResource) {
    e.m.a.a.e("glide: load success");
    // The image stays hidden until a resource arrives; returning false still lets the library set
    // it.
    holder.imageView.setVisibility(View.VISIBLE);
    return false;
  }
}
