/*
 * Deferred action that plays a content item's voice content through MusicPlayer.playAlbum with the
 * given content id. It then hands the same voice content and playAlbum's boolean result to the
 * fragment's PlayerView2.
 */
package app.recommend;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.trial.RecommendFragment;

public final class VoicePlayRunnable implements Runnable {
    public final RecommendFragment fragment;
    public final ContentBean content;
    public final String contentId;

    public VoicePlayRunnable(RecommendFragment fragment, ContentBean content, String contentId) {
        this.fragment = fragment;
        this.content = content;
        this.contentId = contentId;
    }

    @Override
    public void run() {
        // Playback starts first, so the view update can reflect whether playAlbum reported
        // success.
        boolean b = MusicPlayer.playAlbum(content.voiceContent, null, contentId);
        ((PlayerView2) fragment.J()).playVoiceContent(content.voiceContent, b);
    }
}
