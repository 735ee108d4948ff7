/*
 * Toggles voice playback for one content item. It asks MusicPlayer whether the item's voiceContent
 * is playing under voiceTag, then passes that answer to the host activity's playVoice.
 */
package app.vellalor.ui;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.vellalor.VellaLorFragment;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

public final class VoiceContentTask implements Runnable {
    public final VellaLorFragment fragment;
    public final ContentBean contentBean;
    public final String voiceTag;

    public VoiceContentTask(VellaLorFragment fragment, ContentBean contentBean, String voiceTag) {
        this.fragment = fragment;
        this.contentBean = contentBean;
        this.voiceTag = voiceTag;
    }

    @Override
    public void run() {
        // The host activity must implement PlayerView2. Any other host makes the cast on the next
        // line throw a ClassCastException.
        boolean playing = MusicPlayer.isPlaying(contentBean.voiceContent, null, voiceTag);
        ((PlayerView2) fragment.getActivity()).playVoice(contentBean.voiceContent, playing);
    }
}
