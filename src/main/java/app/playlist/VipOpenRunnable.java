/*
 * Deferred action that opens VipCenterActivity for one voice, using the fragment's context at the
 * moment it runs, together with the flag true and the voice's id.
 */
package app.playlist;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.playlist.PlaylistFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class VipOpenRunnable implements Runnable {

    public final PlaylistFragment fragment;

    public final VoiceContent voice;

    public VipOpenRunnable(PlaylistFragment fragment, VoiceContent voice) {
        this.fragment = fragment;
        this.voice = voice;
    }

    @Override
    public final void run() {
        VipCenterActivity.launchWithId(fragment.getContext(), true, voice.id);
    }

}
