/*
 * Handles the response to removing a media item from a playlist: success hands the removed media
 * id to removeMediaResult.l and reloads the playlist's media; otherwise an error Result is built.
 */
package app.playlist;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public class RemoveMediaConsumer implements Consumer {

    public final PlaylistDetailViewModel viewModel;
    public final long mediaId;

    public RemoveMediaConsumer(PlaylistDetailViewModel viewModel, long mediaId) {
        this.viewModel = viewModel;
        this.mediaId = mediaId;
    }

    @Override
    public void accept(Object o) throws Exception {
        Response response = (Response) o;
        // Success needs the flag and non-null data; the data's value is not checked.
        if(response.isSuccess() && response.data != null) {
            viewModel.removeMediaResult.l(new Result.Success<>(mediaId));
            viewModel.loadMedias();
        }
        else {
            // The server message is used when present, else the local remove_media_fail string.
            if(!TextUtils.isEmpty(response.msg))
                viewModel.removeMediaResult.l(new Result.Error(new Exception(response.msg)));
            else
                viewModel.removeMediaResult.l(new Result.Error(new Result.ResException(R.string.remove_media_fail)));
        }
    }

}
