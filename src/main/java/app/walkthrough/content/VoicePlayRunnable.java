/*
 * Deferred action that starts playback of a content item's voice content. It calls
 * MusicPlayer.playAlbum with a null second argument and the given key, then passes the same
 * content and the returned flag to the host activity's playVoiceContent.
 */
package app.walkthrough.content;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.walkthrough.WalkThroughFragment;

import java.util.Objects;

public final class VoicePlayRunnable implements Runnable {

    public final ContentBean contentBean;
    public final WalkThroughFragment fragment;
    public final String voiceKey;

    public VoicePlayRunnable(WalkThroughFragment fragment, ContentBean contentBean, String voiceKey) {
        super();
        this.fragment = fragment;
        this.contentBean = contentBean;
        this.voiceKey = voiceKey;
    }

    @Override
    public final void run() {
        WalkThroughFragment fragment = this.fragment;
        ContentBean bean = this.contentBean;
        String voiceKey = this.voiceKey;
        // Throws NullPointerException when the fragment is null, before playback starts.
        Objects.requireNonNull(fragment);
        boolean playing = MusicPlayer.playAlbum(bean.voiceContent, null, voiceKey);
        ((PlayerView2) fragment.getActivity()).playVoiceContent(bean.voiceContent, playing);
    }
}
