/*
 * Reacts to a play/download status change on FmFragment by downloading the current content. It
 * acts only while the fragment is resumed and the status is non-null, and it records the click in
 * analytics and the download log. Non-VIP users for whom RestrictRepository reports the total
 * spent out are sent to the VIP center instead. Content that is missing or already downloaded is
 * skipped. Off Wi-Fi a confirmation dialog appears, and its continue button is wired to
 * FmRetryDialogListener.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.fm.FmFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.NetworkUtils;
import androidx.lifecycle.Observer;

public final class FmPlayDownloadObserver implements Observer {

  public final FmFragment fragment;

  public FmPlayDownloadObserver(FmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object t) {
    FmFragment fragment = this.fragment;
    Integer status = (Integer) t;
    // Without the resumed check, a status posted while the fragment is in the background would log
    // a click and start a download or dialog.
    if (fragment.isResumed() && status != null) {
      AnalyticsHelper.onEvent(fragment.getContext(), "playdownload_click");
      SendLogWorker.sendLog("downloadStatus", "action=click, from=fm");
      // The VIP gate runs before the content check, so a limited user reaches the VIP center even
      // when the content is already downloaded.
      if (UserSession.getInstance().isNotVip() && RestrictRepository.getInstance().hasTotalSpendOut()) {
        VipCenterActivity.launch(fragment.getContext(), true, "download_limit", false);
        return;
      }
      VoiceContent content = fragment.fmViewModel.currentContent.d();
      if (content != null && !content.downloaded) {
        // Only when Wi-Fi is not connected is confirmation asked; on Wi-Fi the download starts at
        // once.
        if (!NetworkUtils.isWifiConnected(fragment.getContext())) {
          e.j.a.b.m.b builder = new e.j.a.b.m.b(
              fragment.getContext(), R.style.AlertDialogTheme_Light_Simple_NoTitle);
          builder.b(R.string.download_network_message);
          builder.c(R.string.download_cancel, null).d(R.string.download_continue, new FmRetryDialogListener(fragment)).a();
        } else {
          fragment.fmViewModel.downloadCurrent();
        }
      }
    }
  }
}
