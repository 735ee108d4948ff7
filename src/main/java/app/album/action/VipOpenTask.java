/*
 * Opens the VIP center for one voice when run, passing the fragment's context, true and the voice
 * id to VipCenterActivity.launchWithId. As a Runnable it carries both the fragment and the voice,
 * so the launch can happen some time after construction.
 */
package app.album.action;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.album.AlbumFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class VipOpenTask implements Runnable {
    public final AlbumFragment fragment;
    public final VoiceContent voice;

    public VipOpenTask(AlbumFragment fragment, VoiceContent voiceContent) {
        this.fragment = fragment;
        this.voice = voiceContent;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        VoiceContent voice = this.voice;
        VipCenterActivity.launchWithId(fragment.getContext(), true, voice.id);
    }
}
