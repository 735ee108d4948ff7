/*
 * Runnable that starts playback of a content item's voiceContent with MusicPlayer.playAlbum and
 * the stored key, then passes the same voiceContent and playAlbum's boolean result to the hosting
 * activity's playVoiceContent.
 */
package app.label.callbacks;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.label.LabelFragment;

import java.util.Objects;

import app.util2.MusicPlayer;

public final class LabelVoiceTask implements Runnable {
    public final LabelFragment fragment;
    public final ContentBean content;
    public final String voiceKey;

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        ContentBean content = this.content;
        String voiceKey = this.voiceKey;
        // A null fragment fails here with NullPointerException before any playback starts.
        Objects.requireNonNull(fragment);
        // The activity is cast to PlayerView2 only after playAlbum has run; a host of another type
        // throws ClassCastException at that point.
        boolean z = MusicPlayer.playAlbum(content.voiceContent, null, voiceKey);
        ((app.player.ui.PlayerView2) fragment.getActivity()).playVoiceContent(content.voiceContent, z);
    }

    public LabelVoiceTask(LabelFragment fragment, ContentBean content, String voiceKey) {
        this.fragment = fragment;
        this.content = content;
        this.voiceKey = voiceKey;
    }
}
