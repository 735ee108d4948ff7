/*
 * Plays the voice content of one tips card as an album and reports the outcome to the host
 * activity.
 */
package app.ui.quickeasy.callbacks;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.quickeasy.TipsFragment;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

public final class TipsPlayRunnable implements Runnable {
    public final TipsFragment fragment;
    public final ContentBean content;
    public final String voiceKey;

    public TipsPlayRunnable(TipsFragment fragment, ContentBean content, String voiceKey) {
        this.fragment = fragment;
        this.content = content;
        this.voiceKey = voiceKey;
    }

    @Override
    public final void run() {
        TipsFragment localFragment = fragment;
        ContentBean localContent = content;
        String localVoiceKey = voiceKey;

        // playAlbum's boolean result goes unchanged to the activity, which must be a PlayerView2
        // or the cast on the next line throws.
        boolean playing = MusicPlayer.playAlbum(localContent.voiceContent, null, localVoiceKey);
        ((PlayerView2) localFragment.getActivity()).playVoiceContent(localContent.voiceContent, playing);
    }
}
