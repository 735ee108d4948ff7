/*
 * RxJava success consumer for a playlist create-or-add call. A successful response with data
 * becomes a Result.Success on createResult, and anything else becomes a Result.Error.
 */
package app.playlist;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public class AddPlaylistSuccessConsumer implements Consumer {
    public final AddPlaylistViewModel addPlaylistViewModel;
    public final long _playlistId;

    public AddPlaylistSuccessConsumer(AddPlaylistViewModel addPlaylistViewModel, final long playlistId) {
        this.addPlaylistViewModel = addPlaylistViewModel;
        _playlistId = playlistId;
    }

    @Override
    public void accept(Object o) throws Exception {
        Response response = (Response) o;
        // Success needs both the success flag and non-null data, so a successful but empty
        // response is treated as an error.
        if (response.isSuccess() && response.data != null) {
            addPlaylistViewModel.createResult.l(new Result.Success<>((PlaylistContent) response.data));
        } else {
            // The server message is used first. Otherwise the fallback depends on the playlist id:
            // an id of 42 gives add_to_playlist_fail, while 0 or a negative id gives
            // create_playlist_fail.
            if (!TextUtils.isEmpty(response.msg)) {
                addPlaylistViewModel.createResult.l(new Result.Error(new Exception(response.msg)));
            } else {
                addPlaylistViewModel.createResult.l(new Result.Error(new Result.ResException(
                        _playlistId > 0 ? R.string.add_to_playlist_fail : R.string.create_playlist_fail
                )));
            }
        }
    }
}
