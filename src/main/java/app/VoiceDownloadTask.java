package app;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.VoiceContent;

import app.common.state.VoiceDownloadManager;

/**
 * Appends one voice item to the queue and starts playing it.
 */
public class VoiceDownloadTask implements Runnable {
    public final VoiceContent content;
    public final MusicPlaybackService.TrackConsumer handler;

    public VoiceDownloadTask(MusicPlaybackService.TrackConsumer handler, VoiceContent content) {
        this.handler = handler;
        this.content = content;
    }

    @Override
    public void run() {
        try {
            handler.outer.setLoading(true);
            // Clears any pending next position so the explicit queue position set below takes
            // effect.
            handler.outer.setNextPosition(-1);
            content.downloaded = VoiceDownloadManager.getInstance().isVoiceCached(content.id);
            // A voice the user chose while this task waited for its thread wins: the fetched one is dropped.
            if (handler.outer.getCurrentTrack() != handler.capturedTrack) { handler.outer.setLoading(false); return; }
            // enqueue the content, then play it
            handler.outer.enqueue(new VoiceContent[]{content}, 3, handler.capturedTrack.collectionId, handler.capturedTrack.idType);
            // The item was appended, or stands in the queue already from an earlier round of the
            // channel; either way it plays from where it stands.
            handler.outer.setQueuePosition(handler.outer.indexOf(content.id));
            handler.outer.play(false, true);
        } finally {
            // Always released, even if enqueue or play throws, so later skips are not blocked.
            handler.outer.loadingTrack = false;
        }
    }
}
