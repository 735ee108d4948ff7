/*
 * Reacts to a download signal on the FM style screen. When the fragment is resumed and the emitted
 * value is non-null, it logs the click. It then sends non-VIP users with hasTotalSpendOut() true
 * to the VIP center; otherwise it downloads the current content, asking first when off Wi-Fi. The
 * Integer value is checked only for null.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.fm.FmStyleFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.NetworkUtils;

import java.util.Objects;
import androidx.lifecycle.Observer;

public final class FmDownloadObserver implements Observer {
    public final FmStyleFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        FmStyleFragment fragment = this.fragment;
        Integer value = (Integer) obj;
        // Null values, or values that arrive while the fragment is not resumed, are ignored
        // entirely, logs included.
        if (fragment.isResumed() && value != null) {
            AnalyticsHelper.onEvent(fragment.getContext(), "playdownload_click");
            SendLogWorker.sendLog("downloadStatus", "action=click, from=fm");
            Objects.requireNonNull(UserSession.getInstance());
            if (UserSession.getInstance().isNotVip() && RestrictRepository.getInstance().hasTotalSpendOut()) {
                VipCenterActivity.launch(fragment.getContext(), true, "download_limit", false);
            } else {
                VoiceContent content = fragment.fmViewModel.currentContent.d();
                // Nothing happens when there is no current content or when it is already
                // downloaded.
                if (content != null && !content.downloaded) {
                    // Outside a suitable network, ask before downloading
                    if (!NetworkUtils.isWifiConnected(fragment.getContext())) {
                        e.j.a.b.m.b builder = new e.j.a.b.m.b(fragment.getContext(), R.style.AlertDialogTheme_Light_Simple_NoTitle);
                        builder.b(R.string.download_network_message);
                        // The continue choice runs FmStyleRetryDownloadListener with the fragment;
                        // cancel gets no listener.
                        builder.c(R.string.download_cancel, null).d(R.string.download_continue, new FmStyleRetryDownloadListener(fragment)).a();
                    } else {
                        fragment.fmViewModel.downloadCurrent();
                    }
                }
            }
        }
    }

    public FmDownloadObserver(FmStyleFragment fragment) {
        this.fragment = fragment;
    }
}
