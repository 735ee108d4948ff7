/*
 * Runnable that plays a content item's voice through the relax fragment's player activity.
 * MusicPlayer.checkVoice is consulted with the voice and key, and its result goes to
 * playVoiceContent with the voice.
 */
package app.ui.relax.handlers;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.relax.RelaxFragment;

public final class RelaxVoicePlayTask implements Runnable {

    public final RelaxFragment fragment;
    public final ContentBean content;
    public final String voiceKey;

    public RelaxVoicePlayTask(RelaxFragment fragment, ContentBean content, String voiceKey) {
        this.fragment = fragment;
        this.content = content;
        this.voiceKey = voiceKey;
    }

    @Override
    public final void run() {
        // The check happens at run time. The activity must implement PlayerView2, or the cast
        // throws ClassCastException.
        boolean flag = MusicPlayer.checkVoice(content.voiceContent, null, voiceKey);
        ((PlayerView2) fragment.getActivity()).playVoiceContent(content.voiceContent, flag);
    }

}
