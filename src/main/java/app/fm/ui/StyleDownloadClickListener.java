/*
 * Handles the download button on FmStyleFragment, reading content from its fmViewModel. Clicks
 * count only while the fragment is resumed. Each counted click sends a playdownload_click
 * analytics event and a downloadStatus log. A non-VIP user whose allowance is spent out is sent to
 * VipCenterActivity with the download_limit source. Otherwise the current content is downloaded
 * through the view model: directly on Wi-Fi, or, off Wi-Fi, through an e.j.a.b.m.b given the
 * network message, a cancel text with no listener, and a continue text bound to
 * FmStyleContinueDownloadListener.
 */
package app.fm.ui;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.fm.FmStyleFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.NetworkUtils;

public final class StyleDownloadClickListener implements View.OnClickListener {
    public final FmStyleFragment fragment;

    public StyleDownloadClickListener(FmStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.isResumed()) {
            AnalyticsHelper.onEvent(fragment.getContext(), "playdownload_click");
            SendLogWorker.sendLog("downloadStatus", "action=click, from=fm");

            // VIP users, and non-VIP users with allowance left, bypass the limit screen.
            if (UserSession.getInstance().isNotVip() && RestrictRepository.getInstance().hasTotalSpendOut()) {
                VipCenterActivity.launch(fragment.getContext(), true, "download_limit", false);
            } else {
                final VoiceContent content = fragment.fmViewModel.currentContent.d();
                // No current content, or content already downloaded, ends the click here. The
                // event and log above were still sent.
                if (content == null || content.downloaded) {
                    return;
                }
                // Only the non-Wi-Fi branch goes through the continue callback. On Wi-Fi,
                // downloadCurrent runs at once.
                if (!NetworkUtils.isWifiConnected(fragment.getContext())) {
                    final e.j.a.b.m.b builder = new e.j.a.b.m.b(fragment.getContext(), R.style.AlertDialogTheme_Light_Simple_NoTitle);
                    builder.b(R.string.download_network_message);
                    builder.c(R.string.download_cancel, null)
                            .d(R.string.download_continue, new FmStyleContinueDownloadListener(fragment))
                            .a();
                } else {
                    fragment.fmViewModel.downloadCurrent();
                }
            }
        }
    }
}
