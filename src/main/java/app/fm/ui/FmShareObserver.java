/*
 * Opens sharing for FmFragment's current content. It acts only when the fragment is resumed, the
 * observed value is non-null, and ClickDebouncer reports no rapid click. It then logs the click,
 * sends a share_click analytics event, and opens the share-link sheet.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.fm.FmFragment;
import cn.seltador.ease.ui.player.ShareLinkSheetFragment;

import java.util.HashMap;
import java.util.Objects;

import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.ClickDebouncer;
import app.util.AppHelpers;
import androidx.lifecycle.Observer;

public final class FmShareObserver implements Observer {
    public final FmFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        FmFragment fmFragment = this.fragment;
        Integer num = (Integer) obj;
        if (fmFragment.isResumed() && num != null && !ClickDebouncer.isRapidClick()) {
            // The click is logged before the content check, so the log is sent even when no
            // content exists and no sheet opens.
            SendLogWorker.sendLog("shareStatus", "action=click, from=fm");
            VoiceContent voiceContent = (VoiceContent) fmFragment.fmViewModel.currentContent.d();
            if (voiceContent != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                // Java evaluates the nested AppHelpers calls before the outer put runs, so
                // anything they add to hashMap goes in before member_id. The member_id string ends
                // with the user's uid.
                hashMap.put("member_id",
                        AppHelpers.putAndNewBuilder(hashMap, "media_id", AppHelpers.appendLongAndText(new StringBuilder(), voiceContent.id, ""))
                                .append(UserSession.getInstance().getUid()).append("").toString());
                Objects.requireNonNull(UserSession.getInstance());
                hashMap.put("is_vip", "true");
                AnalyticsHelper.onEventWithParams(fmFragment.getContext(), "share_click", hashMap);
                ShareLinkSheetFragment.show2(fmFragment.getParentFragmentManager(), voiceContent, false);
            }
        }
    }

    public FmShareObserver(FmFragment fmFragment) {
        this.fragment = fmFragment;
    }
}
