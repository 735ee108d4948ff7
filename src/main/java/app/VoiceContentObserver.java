/*
 * Watches an FmViewModel's currentContent for a value different from the content it was created
 * with. For a non-null value it posts an FmDownloadTask, and for null it clears the service's
 * awaitingContent flag. In both cases it then hands itself to currentContent's j.
 */
package app;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.VoiceContent;

import app.fm.ui.FmViewModel;
import androidx.lifecycle.Observer;

public class VoiceContentObserver implements Observer {
    public final MusicPlaybackService service;
    public final VoiceContent content;
    public final String tag;
    public final FmViewModel owner;

    public VoiceContentObserver(MusicPlaybackService musicPlaybackService, VoiceContent voiceContent, String str, FmViewModel fmViewModel) {
        this.service = musicPlaybackService;
        this.content = voiceContent;
        this.tag = str;
        this.owner = fmViewModel;
    }

    @Override
    public void onChanged(Object obj) {
        VoiceContent current = (VoiceContent) obj;
        // This is a reference check, so redelivering the original object does nothing and the
        // observer keeps watching.
        if (current != this.content) {
            if (current != null) {
                // The task runs on the service's handler, not on the thread that delivered the
                // change.
                this.service.handler.post(new FmDownloadTask(this, current));
            } else {
                this.service.awaitingContent = false;
            }
            this.owner.currentContent.j(this);
        }
    }
}
