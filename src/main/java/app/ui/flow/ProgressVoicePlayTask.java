/*
 * Runnable that plays a content item's voice in the hosting player activity. It first asks
 * MusicPlayer.checkVoice about the voice and key, then passes the voice and that result to
 * playVoiceContent.
 */
package app.ui.flow;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.flow.ProgressFragment;

public final class ProgressVoicePlayTask implements Runnable {

    public final ProgressFragment fragment;
    public final ContentBean content;
    public final String voiceKey;

    public ProgressVoicePlayTask(ProgressFragment fragment, ContentBean content, String voiceKey) {
        this.fragment = fragment;
        this.content = content;
        this.voiceKey = voiceKey;
    }

    @Override
    public final void run() {
        // The check runs at the moment the task runs. The fragment's activity must implement
        // PlayerView2, or the cast throws ClassCastException.
        boolean flag = MusicPlayer.checkVoice(content.voiceContent, null, voiceKey);
        ((PlayerView2) fragment.getActivity()).playVoiceContent(content.voiceContent, flag);
    }

}
