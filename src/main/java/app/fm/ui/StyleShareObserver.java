/*
 * Share trigger handler for FmStyleFragment, gated on a resumed fragment, a non-null value, and no
 * rapid click from ClickDebouncer. It logs the click, sends share_click analytics for the current
 * content, and opens the share-link sheet.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.fm.FmStyleFragment;
import cn.seltador.ease.ui.player.ShareLinkSheetFragment;

import java.util.HashMap;
import java.util.Objects;

import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.ClickDebouncer;
import app.util.AppHelpers;
import androidx.lifecycle.Observer;

public final class StyleShareObserver implements Observer {
    public final FmStyleFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        FmStyleFragment fmStyleFragment = this.fragment;
        Integer num = (Integer) obj;
        if (fmStyleFragment.isResumed() && num != null && !ClickDebouncer.isRapidClick()) {
            // Sent before the content check, so it appears even when currentContent holds nothing
            // and no sheet is shown.
            SendLogWorker.sendLog("shareStatus", "action=click, from=fm");
            VoiceContent voiceContent = (VoiceContent) fmStyleFragment.fmViewModel.currentContent.d();
            if (voiceContent != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                // Arguments are evaluated before the outer put runs, so whatever the nested
                // AppHelpers calls add to hashMap lands ahead of member_id. The built member_id
                // string ends with the uid.
                hashMap.put("member_id",
                        AppHelpers.putAndNewBuilder(hashMap, "media_id", AppHelpers.appendLongAndText(new StringBuilder(), voiceContent.id, ""))
                                .append(UserSession.getInstance().getUid()).append("").toString());
                Objects.requireNonNull(UserSession.getInstance());
                hashMap.put("is_vip", "true");
                AnalyticsHelper.onEventWithParams(fmStyleFragment.getContext(), "share_click", hashMap);
                ShareLinkSheetFragment.show2(fmStyleFragment.getParentFragmentManager(), voiceContent, false);
            }
        }
    }

    public StyleShareObserver(FmStyleFragment fmStyleFragment) {
        this.fragment = fmStyleFragment;
    }
}
