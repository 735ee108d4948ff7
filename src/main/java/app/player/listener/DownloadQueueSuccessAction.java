/*
 * Runs when a download request is queued for the stored content: it logs the content id, marks the
 * content as downloading, then passes the content to detailContent.l and a Success result carrying
 * its id to deleteResult.l.
 */
package app.player.listener;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;

import com.tonyodev.fetch2.Request;

import app.util.AppHelpers;
import io.reactivex.functions.Consumer;

public class DownloadQueueSuccessAction implements Consumer {

    public final AudioPlayerViewModel presenter;
    public final VoiceContent content;

    public DownloadQueueSuccessAction(AudioPlayerViewModel presenter, VoiceContent content) {
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public void accept(Object o) throws Exception {
        Request request = (Request) o;
        AppHelpers.logLongMessage(AppHelpers.newBuilder("download queue success "), content.id);

        content.downloading =  true;
        presenter.detailContent.l(content);
        presenter.deleteResult.l(new Result.Success<>(content.id));
    }
}
