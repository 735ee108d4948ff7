/*
 * Captures a TopMenuFragment and a VoiceContent and, when run, opens VipCenterActivity with the
 * fragment's context, the flag true and the voice content's id field. It does for a VoiceContent
 * what OpenVipCenterForContent does for a ContentBean.
 */
package app.topmenu.action;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.topmenu.TopMenuFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class OpenVipCenterForVoice implements Runnable {
    public final TopMenuFragment fragment;
    public final VoiceContent voiceContent;
    public OpenVipCenterForVoice(TopMenuFragment fragment, VoiceContent voiceContent) {
        this.fragment = fragment;
        this.voiceContent = voiceContent;
    }
    @Override
    public void run() {
        Fragment fragment = this.fragment;
        VoiceContent voiceContent = this.voiceContent;
        VipCenterActivity.launchWithId(fragment.getContext(), true, voiceContent.id);
    }
}
