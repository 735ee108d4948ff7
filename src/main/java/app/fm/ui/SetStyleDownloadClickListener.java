/*
 * Handles the download button on FmSetStyleFragment. Clicks are ignored unless the fragment is
 * resumed. Otherwise it sends a playdownload_click analytics event and a downloadStatus log, then
 * sends a non-VIP user whose allowance is spent out to VipCenterActivity with the download_limit
 * source. In all other cases it downloads the current content through the view model: directly on
 * Wi-Fi, or, off Wi-Fi, through an e.j.a.b.m.b built with the network message, a cancel text with
 * no listener, and a continue text bound to SetStyleRetryDialogListener.
 */
package app.fm.ui;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.NetworkUtils;

public final class SetStyleDownloadClickListener implements View.OnClickListener {
    public final FmSetStyleFragment fragment;

    public SetStyleDownloadClickListener(FmSetStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.isResumed()) {
            AnalyticsHelper.onEvent(fragment.getContext(), "playdownload_click");
            SendLogWorker.sendLog("downloadStatus", "action=click, from=fm");

            // VIP users, and non-VIP users whose total allowance is not spent out, skip the limit
            // screen and go on to the download path.
            if (UserSession.getInstance().isNotVip() && RestrictRepository.getInstance().hasTotalSpendOut()) {
                VipCenterActivity.launch(fragment.getContext(), true, "download_limit", false);
            } else {
                final VoiceContent content = fragment.viewModel.currentContent.d();
                // No current content, or content already downloaded, ends the click here. The
                // analytics event and log above have still been sent.
                if (content == null || content.downloaded) {
                    return;
                }
                // Only the non-Wi-Fi branch goes through the continue callback. A Wi-Fi connection
                // calls downloadCurrent at once.
                if (!NetworkUtils.isWifiConnected(fragment.getContext())) {
                    final e.j.a.b.m.b builder = new e.j.a.b.m.b(fragment.getContext(), R.style.AlertDialogTheme_Light_Simple_NoTitle);
                    builder.b(R.string.download_network_message);
                    builder.c(R.string.download_cancel, null)
                            .d(R.string.download_continue, new SetStyleRetryDialogListener(fragment))
                            .a();
                } else {
                    fragment.viewModel.downloadCurrent();
                }
            }
        }
    }
}
