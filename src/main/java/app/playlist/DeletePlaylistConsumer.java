/*
 * Handles the delete-playlist Response: a confirmed deletion hands the deleted PlaylistContent to
 * deletePlaylistResult.l and reloads the detail media; anything else becomes a Result.Error.
 */
package app.playlist;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public class DeletePlaylistConsumer implements Consumer {

    public final PlaylistDetailViewModel viewModel;
    /**
     * The playlist being deleted, returned inside the success Result so observers know which one
     * went.
     */
    public final PlaylistContent playlist;

    public DeletePlaylistConsumer(PlaylistDetailViewModel viewModel
            , PlaylistContent playlist) {
        this.viewModel = viewModel;
        this.playlist = playlist;
    }

    @Override
    public void accept(Object o) throws Exception {
        Response response = (Response) o;
        // Data is read as a Boolean and must be true; a success flag carrying false goes to the
        // error branch.
        if(response.isSuccess() && response.data != null && ((Boolean) response.data)) {
            viewModel.deletePlaylistResult.l(new Result.Success<>(playlist));
            // Runs after the success Result is set; loadMedias returns early when
            // currentPlaylist.d() is null.
            viewModel.loadMedias();
        }
        else {
            // Server text wins; otherwise the local delete_playlist_fail string is used.
            if(!TextUtils.isEmpty(response.msg))
                viewModel.deletePlaylistResult.l(new Result.Error(new Exception(response.msg)));
            else
                viewModel.deletePlaylistResult.l(new Result.Error(new Result.ResException(R.string.delete_playlist_fail)));
        }
    }

}
