/*
 * When run, opens the VIP center for the id of the ContentBean given at construction, using the
 * ReportDetailFragment's Context.
 */
package app.ui.report.callbacks;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.report.ReportDetailFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class ReportVipAction implements Runnable {

  public final ReportDetailFragment fragment;
  public final ContentBean content;

  public ReportVipAction(ReportDetailFragment fragment, ContentBean content) {
    this.fragment = fragment;
    this.content = content;
  }

  @Override
  public final void run() {
    VipCenterActivity.launchWithId(fragment.getContext(), true, content.getId());
  }
}
