/*
 * Response consumer for one media id. When the response succeeds and carries content, its unlock
 * end date, if not null, is handed to a VoiceUnlockSaver built for that id; otherwise nothing
 * happens.
 */
package app.player.listener;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VoiceContent;

import java.util.Optional;
import io.reactivex.functions.Consumer;

public final class UnlockDateConsumer implements Consumer {
    public final long mediaId;

    public UnlockDateConsumer(long mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public final void accept(Object obj) {
        long id = this.mediaId;
        Response response = (Response) obj;
        if (response.isSuccess() && response.data != null) {
            Optional.ofNullable(((VoiceContent) response.data).getUnlockEndDate()).ifPresent(new VoiceUnlockSaver(id));
        }
    }
}
