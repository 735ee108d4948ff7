/*
 * Deferred action that starts voice playback for a content item: it hands the item's voiceContent
 * and TTS text to MusicPlayer.playAlbum, then passes the returned flag to the host activity's
 * player view.
 */
package app.ui.reader.events;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.reader.NewReaderFragment;

public final class VoicePlayRunnable implements Runnable {
    public final NewReaderFragment fragment;
    public final ContentBean contentBean;

    public final String text;

    public VoicePlayRunnable(NewReaderFragment newReaderFragment, ContentBean bean, String ttsText) {
        fragment = newReaderFragment;
        contentBean = bean;
        text = ttsText;
    }

    @Override
    public void run() {
        ContentBean content = contentBean;
        String ttsText = text;
        boolean tts = MusicPlayer.playAlbum(content.voiceContent, null, ttsText);
        // The fragment's activity must be a PlayerView2; any other host throws ClassCastException,
        // and a detached fragment gives null.
        PlayerView2 playerView = (PlayerView2) fragment.getActivity();
        playerView.playVoiceContent(content.voiceContent, tts);
    }
}
