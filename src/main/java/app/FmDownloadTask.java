/*
 * Runs on a worker thread to start playing one FM voice item. It marks the service as loading and
 * records whether the item's voice is already cached. It then opens the item as an Fm track under
 * the handler's tag and starts playback.
 */
package app;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;

import app.common.state.VoiceDownloadManager;

public class FmDownloadTask implements Runnable {
    public final VoiceContent content;
    public final VoiceContentObserver handler;

    public FmDownloadTask(VoiceContentObserver handler, VoiceContent content) {
        this.handler = handler;
        this.content = content;
    }

    @Override
    public void run() {
        try {
            handler.service.setLoading(true);
            content.downloaded = VoiceDownloadManager.getInstance().isVoiceCached(content.id);
            handler.service.openContent(content, -1L, IdType.Fm, handler.tag, true);
            handler.service.play(false, false);
        } finally {
            handler.service.loadingTrack = false;
        }
    }
}
