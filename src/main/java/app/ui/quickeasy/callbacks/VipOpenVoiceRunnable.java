/*
 * Opens the VIP center from QuickEasyFragment for one voice item, passing the fragment's context,
 * true and the voice's id.
 */
package app.ui.quickeasy.callbacks;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.quickeasy.QuickEasyFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class VipOpenVoiceRunnable implements Runnable {
    public final QuickEasyFragment fragment;
    public final VoiceContent voice;

    public VipOpenVoiceRunnable(QuickEasyFragment fragment, VoiceContent voice) {
        this.fragment = fragment;
        this.voice = voice;
    }

    @Override
    public final void run() {
        QuickEasyFragment localFragment = fragment;
        VoiceContent localVoice = voice;
        // Same launch as VipOpenContentRunnable, but keyed by a VoiceContent id instead of a
        // ContentBean.
        VipCenterActivity.launchWithId(localFragment.getContext(), true, localVoice.id);
    }
}
