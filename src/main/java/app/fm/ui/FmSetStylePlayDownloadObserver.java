/*
 * Mirrors the FM download flow for FmSetStyleFragment, using its viewModel. A non-null status on a
 * resumed fragment records the click, then either sends a limited non-VIP user to the VIP center
 * or downloads the current content. Content that is null or already downloaded is left alone.
 * Without Wi-Fi a confirmation dialog is shown, and its continue button runs
 * FmSetStyleContinueDownloadListener.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.NetworkUtils;
import androidx.lifecycle.Observer;

public final class FmSetStylePlayDownloadObserver implements Observer {

  public final FmSetStyleFragment fragment;

  public FmSetStylePlayDownloadObserver(FmSetStyleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object t) {
    FmSetStyleFragment fragment = this.fragment;
    Integer status = (Integer) t;
    // A null status, or one arriving while the fragment is not resumed, does nothing at all, not
    // even the analytics event.
    if (fragment.isResumed() && status != null) {
      AnalyticsHelper.onEvent(fragment.getContext(), "playdownload_click");
      SendLogWorker.sendLog("downloadStatus", "action=click, from=fm");
      // This check comes first, so the VIP center opens whatever the state of the current content.
      if (UserSession.getInstance().isNotVip() && RestrictRepository.getInstance().hasTotalSpendOut()) {
        VipCenterActivity.launch(fragment.getContext(), true, "download_limit", false);
        return;
      }
      VoiceContent content = fragment.viewModel.currentContent.d();
      if (content != null && !content.downloaded) {
        // Off Wi-Fi the download waits for the user's choice in the dialog; on Wi-Fi it starts
        // directly.
        if (!NetworkUtils.isWifiConnected(fragment.getContext())) {
          e.j.a.b.m.b builder = new e.j.a.b.m.b(
              fragment.getContext(), R.style.AlertDialogTheme_Light_Simple_NoTitle);
          builder.b(R.string.download_network_message);
          builder.c(R.string.download_cancel, null).d(R.string.download_continue, new FmSetStyleContinueDownloadListener(fragment)).a();
        } else {
          fragment.viewModel.downloadCurrent();
        }
      }
    }
  }
}
