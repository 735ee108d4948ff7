/*
 * Handles the player's share button: after dropping rapid repeat taps and skipping when no content
 * is current, it logs a share_click event with the media and member ids and opens the share-link
 * sheet for that content.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.ui.player.ShareLinkSheetFragment;

import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.ClickDebouncer;

import java.util.HashMap;

public class ShareClickListener implements View.OnClickListener {

    public final AudioPlayerFragment fragment;

    public ShareClickListener(AudioPlayerFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        VoiceContent voiceContent = fragment.playerViewModel.currentContent.d();
        if (voiceContent == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Ids become strings because the params map holds only String values.
        params.put("media_id", new StringBuilder().append(voiceContent.id).append("").toString());
        params.put("member_id", new StringBuilder().append(UserSession.getInstance().getUid()).append("").toString());
        params.put("is_vip", "true");
        AnalyticsHelper.onEventWithParams(fragment.getContext(), "share_click", params);
        // The last argument is true only for trial content while the view model reports the trial
        // as limited.
        ShareLinkSheetFragment.show2(fragment.getParentFragmentManager(), voiceContent, voiceContent.isTrial() && fragment.playerViewModel.isTrialLimited());
    }
}
