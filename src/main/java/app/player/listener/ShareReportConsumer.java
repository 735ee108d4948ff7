/*
 * An Rx consumer of the share-report response; it keeps the media id only to build its message.
 */
package app.player.listener;

import app.common.state.AwardRepository;

import cn.seltador.ease.domain.model.Response;
import io.reactivex.functions.Consumer;

/**
 * Answer to the report of a shared media: a share may earn an award, so awards are fetched again
 * when the report went through.
 */
public final class ShareReportConsumer implements Consumer {
    public final long mediaId;

    public ShareReportConsumer(long mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public void accept(Object obj) {
        // The raw object is cast to Response; a failed report neither writes the message nor
        // fetches awards again.
        if (((Response) obj).isSuccess()) {
            e.m.a.a.c("share reported: " + mediaId);
            // The whole award list is fetched again, so any award the share earned shows up.
            AwardRepository.getInstance().fetchAwards();
        }
    }
}
