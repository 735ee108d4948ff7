package app;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.VoiceContent;

import app.common.state.VoiceDownloadManager;

/**
 * Appends one voice item to the queue and starts playing it at the end of the queue.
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
            // enqueue the content, then play from the last queue position
            handler.outer.enqueue(new VoiceContent[]{content}, 3, handler.capturedTrack.collectionId, handler.capturedTrack.idType);
            // The item was just appended, so size - 1 is its index; for example, queue size 4
            // gives position 3.
            handler.outer.setQueuePosition(handler.outer.getQueueSize() - 1);
            handler.outer.play(false, true);
        } finally {
            // Always released, even if enqueue or play throws, so later skips are not blocked.
            handler.outer.loadingTrack = false;
        }
    }
}
