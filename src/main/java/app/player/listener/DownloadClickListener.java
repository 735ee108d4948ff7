/*
 * Handles the player's download button. It logs the tap, sends a non-VIP user whose total
 * allowance is spent to the VIP center, and otherwise asks the player view model to download the
 * current content. Off Wi-Fi it first shows a dialog, and the download starts only if the user
 * picks continue.
 */
package app.player.listener;

import android.content.DialogInterface;
import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.NetworkUtils;
import e.j.a.b.m.b;

public class DownloadClickListener implements View.OnClickListener {

    public final AudioPlayerFragment fragment;

    public DownloadClickListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.onEvent(fragment.getContext(), "playdownload_click");
        SendLogWorker.sendLog("downloadStatus", "action=click");
        if (UserSession.getInstance().isNotVip()) {
            boolean hasTotalSpendOut = RestrictRepository.getInstance().hasTotalSpendOut();
            // Only the total allowance is checked here, unlike the countdown control, which also
            // needs its own flag.
            if (hasTotalSpendOut) {
                // sub vip
                VipCenterActivity.launch(fragment.getContext(), true, "download_limit", false);
                return;
            }
        }

        VoiceContent voiceContent = fragment.playerViewModel.currentContent.d();
        // Null content, or content already downloaded, ends the tap after the log with no further
        // action.
        if (voiceContent != null && !voiceContent.downloaded) {
            // The Wi-Fi check comes first so that a download over another network starts only with
            // the user's consent.
            if (!NetworkUtils.isWifiConnected(fragment.getContext())) {
                b dialog = new b(fragment.getContext(), R.style.AlertDialogTheme_Light_Simple_NoTitle);
                dialog.b(R.string.download_network_message);
                dialog.c(R.string.download_cancel, null)
                        .d(R.string.download_continue, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fragment.playerViewModel.download();
                            }
                        }).a();
            } else {
                fragment.playerViewModel.download();
            }
        }
    }
}
