/*
 * Deferred task that starts the voice album of a content item. It then tells the hosting activity,
 * cast to PlayerView2, which voice content was requested and whether playback began.
 */
package app.award;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.award.AwardDetailFragment;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

import java.util.Objects;

public final class AwardDetailVoiceRunnable implements Runnable {

    public final ContentBean content;
    public final String voiceKey;
    public final AwardDetailFragment fragment;

    public AwardDetailVoiceRunnable(AwardDetailFragment awardDetailFragment, ContentBean contentBean, String str) {
        fragment = awardDetailFragment;
        content = contentBean;
        voiceKey = str;
    }

    @Override
    public final void run() {
        AwardDetailFragment awardDetailFragment = this.fragment;
        ContentBean contentBean = this.content;
        String str = this.voiceKey;
        // Throws NullPointerException at once if the fragment reference is null.
        Objects.requireNonNull(awardDetailFragment);
        // The boolean from playAlbum goes straight to playVoiceContent. The activity must be a
        // PlayerView2, or the cast throws ClassCastException.
        boolean playing = MusicPlayer.playAlbum(contentBean.voiceContent, null, str);
        ((PlayerView2) awardDetailFragment.getActivity()).playVoiceContent(contentBean.voiceContent, playing);
    }
}
