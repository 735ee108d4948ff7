/*
 * Handles a tap on one row of the action sheet by reading the row's action id from its view holder
 * at click time and running that action against the fragment that owns the adapter. Collect,
 * download and share each write a SendLogWorker line and fire an analytics event. Enqueue writes a
 * log line and then hands the fragment's content to the player. Collect and download first send
 * free users who have reached the restriction limit to the VIP centre, and collect also requires
 * login. Download may ask for confirmation through a dialog whose continue option uses
 * ConfirmDownloadListener.
 */
package app.ui.actionsheet;

import android.view.View;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.player.ShareLinkSheetFragment;
import cn.seltador.ease.ui.playlist.PlaylistsSheetFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import e.j.a.b.m.b;

import java.util.Optional;

import java.util.HashMap;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util.AppHelpers;
import app.util2.NetworkUtils;

public class ActionItemClickListener implements View.OnClickListener {

    public final ActionSheetAdapter adapter;
    /**
     * The holder is kept instead of a copied id, so a recycled holder reports whatever action it
     * is bound to when the tap happens.
     */
    public final ActionSheetAdapter.ActionItemViewHolder holder;

    public ActionItemClickListener(ActionSheetAdapter adapter, ActionSheetAdapter.ActionItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ActionSheetAdapter.ItemSelectListener listener = adapter.listener;
        // With no listener attached, a tap does nothing.
        if (listener != null) {
            int actionId = holder.actionId;
            // the sheet fragment itself is the adapter's listener
            ActionSheetFragment fragment = (ActionSheetFragment) listener;
            // With no content loaded, every action just closes the sheet, so the branches below
            // can read voiceContent without a null check.
            if (fragment.voiceContent == null) {
                fragment.dismissAllowingStateLoss();
            } else {
                switch (actionId) {
                    case R.id.more_action_collect:
                        {
                            SendLogWorker.log("favorStatus",
                                    AppHelpers.newBuilder("action=click, vip=").append(UserSession.getInstance().getVipStatus())
                                    .append(", type=single, from=sheet").toString());
                            Optional.ofNullable(fragment.getContext()).ifPresent(CollectClickConsumer.INSTANCE);
                            // When the limit applies, the VIP screen opens and the sheet stays
                            // open, because break skips the dismiss below.
                            if (UserSession.getInstance().isFreeUser() && RestrictRepository.getInstance().isLimitReached()) {
                                VipCenterActivity.launch(fragment.getContext(), true, "favor_limit", false);
                                break;
                            }
                            // A logged-out user is sent to login, and the sheet is not dismissed.
                            if (!UserSession.getInstance().isLoggedIn()) {
                                LoginActivity.start(fragment.getContext(), null, null);
                                break;
                            }
                            // The playlists sheet is shown on the parent fragment manager before
                            // this sheet is dismissed, so it does not depend on this fragment
                            // staying attached.
                            PlaylistsSheetFragment.show(fragment.getParentFragmentManager(), fragment.voiceContent.id);
                            fragment.dismissAllowingStateLoss();
                            break;
                        }
                    // No path in this case dismisses the sheet.
                    case R.id.more_action_download:
                        {
                            Optional.ofNullable(fragment.getContext()).ifPresent(DownloadClickConsumer.INSTANCE);
                            SendLogWorker.log("downloadStatus", "action=click, from=sheet");
                            if (UserSession.getInstance().isFreeUser() && RestrictRepository.getInstance().isLimitReached()) {
                                VipCenterActivity.launch(fragment.getContext(), true, "download_limit", false);
                                break;
                            }
                            if (fragment.voiceContent == null) {
                                break;
                            }
                            // A null context maps to FALSE here and is treated like no Wi‑Fi, so
                            // the confirmation path is taken.
                            if (!Optional.ofNullable(fragment.getContext()).map(NetworkUtils::isWifiConnected).orElse(Boolean.FALSE)) {
                                b builder = new b(fragment.getContext(),
                                        R.style.AlertDialogTheme_Light_Simple_NoTitle);
                                builder.b(R.string.download_network_message);
                                // The continue option gets a ConfirmDownloadListener, which queues
                                // the same download that the Wi‑Fi path below queues directly.
                                builder.c(R.string.download_cancel, null).d(R.string.download_continue, new ConfirmDownloadListener(fragment)).a();
                                break;
                            }
                            fragment.actionViewModel.queueDownload(fragment.voiceContent);
                            break;
                        }
                    case R.id.more_action_enqueue:
                        SendLogWorker.log("enqueueStatus",
                                AppHelpers.newBuilder("action=click, vip=").append(UserSession.getInstance().getVipStatus())
                                .append(", type=single, from=sheet").toString());
                        // The enqueue itself runs inside the consumer, so it is skipped when the
                        // fragment has no context, yet the sheet is still dismissed.
                        Optional.ofNullable(fragment.getContext()).ifPresent(new EnqueueClickConsumer(fragment));
                        fragment.dismissAllowingStateLoss();
                        break;
                    case R.id.more_action_share:
                        {
                            HashMap map = new HashMap<>();
                            // The map and a media_id string built from the content id are passed
                            // to AppHelpers.putAndNewBuilder, and the returned builder then
                            // appends the session member id to form the member_id value.
                            map.put("member_id",
                                    AppHelpers.putAndNewBuilder(map, "media_id",
                                            AppHelpers.appendToString(new StringBuilder(), fragment.voiceContent.id, ""))
                                    .append(UserSession.getInstance().getMemberId()).append("").toString());
                            map.put("is_vip", "true");
                            // The analytics event receives the whole map as its parameters.
                            Optional.ofNullable(fragment.getContext()).ifPresent(new ShareClickConsumer(map));
                            SendLogWorker.log("shareStatus", "action=click, from=sheet");
                            // Passing false to show2 applies to the share link sheet, and this
                            // sheet is dismissed right after it is shown.
                            ShareLinkSheetFragment.show2(fragment.getParentFragmentManager(), fragment.voiceContent, false);
                            fragment.dismissAllowingStateLoss();
                            break;
                        }
                    default:
                        break;
                }
            }
        }
    }

}
