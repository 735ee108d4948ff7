/*
 * Success handler for add-to-playlist or create-playlist requests that turns the server Response
 * into a Result given to the view model's playlistResult.l.
 */
package app.playlist;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public class AddToPlaylistConsumer implements Consumer {

    public final AddPlaylistViewModel viewModel;

    /**
     * Positive means an existing playlist was the target; zero or less selects the create-playlist
     * failure text.
     */
    public final long playlistId;

    public AddToPlaylistConsumer(AddPlaylistViewModel viewModel, long playlistId) {
        this.viewModel = viewModel;
        this.playlistId = playlistId;
    }

    @Override
    public void accept(Object o) throws Exception {
        Response response = (Response) o;
        // Success needs both the flag and non-null data; a success flag with null data is reported
        // as an error.
        if(response.isSuccess() && response.data != null) {
            viewModel.playlistResult.l(new Result.Success<>((PlaylistContent) response.data));
        }
        else {
            // A server message takes priority; only when it is null or empty does the local string
            // apply. Example: playlistId 0 and empty msg yield create_playlist_fail, playlistId 12
            // yields add_to_playlist_fail.
            if(!TextUtils.isEmpty(response.msg))
                viewModel.playlistResult.l(new Result.Error(new Exception(response.msg)));
            else
                viewModel.playlistResult.l(new Result.Error(new Result.ResException(
                        playlistId > 0 ? R.string.add_to_playlist_fail : R.string.create_playlist_fail)));
        }
    }

}
