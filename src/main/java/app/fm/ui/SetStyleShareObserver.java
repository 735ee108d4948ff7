/*
 * Share trigger handler for FmSetStyleFragment. It acts only when the fragment is resumed, the
 * value is non-null, and ClickDebouncer reports no rapid click. It then logs the click, records a
 * share_click analytics event for the current content, and shows the share-link sheet.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import cn.seltador.ease.ui.player.ShareLinkSheetFragment;

import java.util.HashMap;
import java.util.Objects;

import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.ClickDebouncer;
import app.util.AppHelpers;
import androidx.lifecycle.Observer;

public final class SetStyleShareObserver implements Observer {
    public final FmSetStyleFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        FmSetStyleFragment fmSetStyleFragment = this.fragment;
        Integer num = (Integer) obj;
        if (fmSetStyleFragment.isResumed() && num != null && !ClickDebouncer.isRapidClick()) {
            // Logged before currentContent is checked, so a click with no content still produces
            // this log but no sheet.
            SendLogWorker.sendLog("shareStatus", "action=click, from=fm");
            VoiceContent voiceContent = (VoiceContent) fmSetStyleFragment.viewModel.currentContent.d();
            if (voiceContent != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                // The nested AppHelpers calls run before the outer put because arguments are
                // evaluated first. Any entry they add therefore precedes member_id, whose string
                // ends with the uid.
                hashMap.put("member_id",
                        AppHelpers.putAndNewBuilder(hashMap, "media_id", AppHelpers.appendLongAndText(new StringBuilder(), voiceContent.id, ""))
                                .append(UserSession.getInstance().getUid()).append("").toString());
                Objects.requireNonNull(UserSession.getInstance());
                hashMap.put("is_vip", "true");
                AnalyticsHelper.onEventWithParams(fmSetStyleFragment.getContext(), "share_click", hashMap);
                ShareLinkSheetFragment.show2(fmSetStyleFragment.getParentFragmentManager(), voiceContent, false);
            }
        }
    }

    public SetStyleShareObserver(FmSetStyleFragment fmSetStyleFragment) {
        this.fragment = fmSetStyleFragment;
    }
}
