/*
 * Turns the share response for one media item into shareResult, paired with the channel the share
 * was requested for. An empty or failed response yields an error carrying the server message. A
 * usable response may have its h5Url rewritten before success is stored.
 */
package app.player.listener;

import android.net.Uri;
import android.util.Pair;

import app.common.state.RestrictRepository;
import app.data.HostConfig;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.Share;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.storage.dao.Restrict;

import java.util.Optional;
import io.reactivex.functions.Consumer;

public class ShareResultConsumer implements Consumer {
    public final int channel;
    public final long mediaId;
    public final ShareViewModel shareViewModel;

    public ShareResultConsumer(ShareViewModel shareViewModel2, long j, int i) {
        this.shareViewModel = shareViewModel2;
        this.mediaId = j;
        this.channel = i;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Response response = (Response) obj;
        // Failure, missing data and an empty Share all take this path, with the server's msg as
        // the exception message.
        if (!response.isSuccess() || response.data == null || ((Share) response.data).isEmpty()) {
            this.shareViewModel.shareResult.l(new Result.Error(new Exception(response.msg)));
            return;
        }
        e.m.a.a.e("get share success" + this.mediaId);
        if (((Share) response.data).h5Url != null) {
            // A missing restrict record counts as false. When share-download is on, the page is
            // swapped for the download page keyed by mediaId; for example, mediaId 42 ends in
            // localFrom=shareVoice&localId=42.
            if (((Boolean) Optional.ofNullable((Restrict) RestrictRepository.getInstance().restrict.d()).map(Restrict::isShareDownload).orElse(Boolean.FALSE)).booleanValue()) {
                ((Share) response.data).h5Url = HostConfig.getHost(2) + "/easeFM/downloadAB?localFrom=shareVoice&localId=" + this.mediaId;
            }
            // The localTag parameter is appended to whichever URL is now set. If parsing or
            // building throws, the exception is swallowed and h5Url stays as it was.
            try {
                Uri uri = Uri.parse(((Share) response.data).h5Url).buildUpon().appendQueryParameter("localTag", RestrictRepository.getInstance().getStyleName()).build();
                ((Share) response.data).h5Url = uri.toString();
            } catch (Exception e) {
            }
        }
        this.shareViewModel.shareResult.l(new Result.Success<>(new Pair(Integer.valueOf(this.channel), response.data)));
    }
}
