/*
 * Plays a content card's voice as an album from QuickEasyFragment and reports playAlbum's result
 * to the host activity. It matches TipsPlayRunnable except for the fragment type.
 */
package app.ui.quickeasy.callbacks;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.quickeasy.QuickEasyFragment;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

public final class VoicePlayRunnable implements Runnable {
    public final QuickEasyFragment fragment;
    public final ContentBean content;
    public final String voiceKey;

    public VoicePlayRunnable(QuickEasyFragment fragment, ContentBean content, String voiceKey) {
        this.fragment = fragment;
        this.content = content;
        this.voiceKey = voiceKey;
    }

    @Override
    public final void run() {
        QuickEasyFragment localFragment = fragment;
        ContentBean localContent = content;
        String localVoiceKey = voiceKey;
        // The boolean from playAlbum is passed on unchanged. The activity must be a PlayerView2 or
        // the cast below throws.
        boolean playing = MusicPlayer.playAlbum(localContent.voiceContent, null, localVoiceKey);
        ((PlayerView2) localFragment.getActivity()).playVoiceContent(localContent.voiceContent, playing);
    }
}
