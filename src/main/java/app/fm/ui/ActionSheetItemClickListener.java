/*
 * Handles a tap on one action-sheet row by switching on the action id stored in that row's holder.
 * It acts on the sheet fragment that adapter.listener is cast to. Nothing happens when no listener
 * is set, and a fragment without voiceContent is simply dismissed. Each branch sends a status log
 * and then queues for play, downloads, collects into a playlist or shares. Download and collect
 * first send non-VIP users to the VIP center when hasTotalSpendOut() is true.
 */
package app.fm.ui;

import android.view.View;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util.AppHelpers;
import app.util2.NetworkUtils;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.fm.ActionSheetFragment;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.player.ShareLinkSheetFragment;
import cn.seltador.ease.ui.playlist.PlaylistsSheetFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import java.util.Optional;

import java.util.HashMap;
import java.util.Objects;

/**
 * More Sheet列表项点击事件
 */
public class ActionSheetItemClickListener implements View.OnClickListener {
    public final ActionSheetAdapter adapter;
    public final ActionSheetAdapter.ActionSheetViewHolder holder;

    /**
     * The holder is the same object the adapter rebinds, so actionId is read at click time, not at
     * construction.
     */
    public ActionSheetItemClickListener(ActionSheetAdapter adapter, ActionSheetAdapter.ActionSheetViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {

            // Relies on the adapter having been given an ActionSheetFragment as its listener.
            ActionSheetFragment f = (ActionSheetFragment) adapter.listener;
            // Every branch below reads voiceContent, so without it the sheet only closes.
            if (null == f.voiceContent) {
                f.dismissAllowingStateLoss();
                return;
            }
            switch (holder.actionId) {
                case R.id.more_action_enqueue:
                    SendLogWorker.sendLog("enqueueStatus", AppHelpers.newBuilder("action=click, vip=").append(UserSession.getInstance().isVip()).append(", type=single, from=sheet").toString());
                    // The consumer runs only while getContext() is non-null; the sheet is
                    // dismissed either way.
                    Optional.ofNullable(f.getContext()).ifPresent(new ActionSheetLinkConsumer(f));
                    f.dismissAllowingStateLoss();
                    break;
                case R.id.more_action_download:
                    Optional.ofNullable(f.getContext()).ifPresent(ActionSheetPlayDownloadLogger.instance);
                    SendLogWorker.sendLog("downloadStatus", "action=click, from=sheet");
                    Objects.requireNonNull(UserSession.getInstance());
                    // Non-VIP users with hasTotalSpendOut() true open the VIP center tagged
                    // download_limit; the sheet stays open and nothing is queued.
                    if (UserSession.getInstance().isNotVip() && RestrictRepository.getInstance().hasTotalSpendOut()) {
                        VipCenterActivity.launch(f.getContext(), true, "download_limit", false);
                        break;
                    }
                    if (f.voiceContent == null) {
                        break;
                    }
                    // Outside a suitable network, ask before downloading
                    if (!(Boolean) Optional.ofNullable(f.getContext()).map(NetworkUtils::isWifiConnected).orElse(Boolean.FALSE)) {
                        e.j.a.b.m.b builder = new e.j.a.b.m.b(f.getContext(), R.style.AlertDialogTheme_Light_Simple_NoTitle);
                        builder.b(R.string.download_network_message);
                        builder.c(R.string.download_cancel, null).d(R.string.download_continue, new ActionSheetConfirmListener(f)).a();
                        break;
                    }
                    // On Wi-Fi the download is queued directly and the sheet is left open.
                    f.downloadViewModel.enqueueDownload(f.voiceContent);
                    break;
                case R.id.more_action_collect:
                    SendLogWorker.sendLog("favorStatus", AppHelpers.newBuilder("action=click, vip=").append(UserSession.getInstance().isVip()).append(", type=single, from=sheet").toString());
                    Optional.ofNullable(f.getContext()).ifPresent(ActionSheetCollectionClick.instance);
                    Objects.requireNonNull(UserSession.getInstance());
                    // Same gate as download, tagged favor_limit; it returns without dismissing the
                    // sheet.
                    if (UserSession.getInstance().isNotVip() && RestrictRepository.getInstance().hasTotalSpendOut()) {
                        VipCenterActivity.launch(f.getContext(), true, "favor_limit", false);
                        return;
                    }
                    // Logged-in users get a playlist sheet, opened on the parent fragment manager
                    // before this sheet closes; others go to login and this sheet stays open.
                    if (UserSession.getInstance().isLoggedIn()) {
                        PlaylistsSheetFragment.show(f.getParentFragmentManager(), f.voiceContent.id);
                        f.dismissAllowingStateLoss();
                    } else {
                        LoginActivity.startWithAction(f.getContext(), null, null);
                    }
                    break;
                case R.id.more_action_share:
                    HashMap<String, String> shareParam = new HashMap<>();
                    // Ids become strings by appending an empty string, so id 42 is stored as "42".
                    shareParam.put("media_id", new StringBuilder().append(f.voiceContent.id).append("").toString());
                    shareParam.put("member_id", new StringBuilder().append(UserSession.getInstance().getUid()).append("").toString());
                    Objects.requireNonNull(UserSession.getInstance());
                    shareParam.put("is_vip", "true");
                    Optional.ofNullable(f.getContext()).ifPresent(new ActionSheetShareConsumer(shareParam));
                    SendLogWorker.sendLog("shareStatus", "action=click, from=sheet");
                    // The share sheet is shown before this sheet is dismissed.
                    ShareLinkSheetFragment.show2(f.getParentFragmentManager(), f.voiceContent, false);
                    f.dismissAllowingStateLoss();
                    break;
            }

        }
    }
}
