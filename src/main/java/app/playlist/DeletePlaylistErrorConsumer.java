/*
 * Error handler for deleting a playlist: wraps the throwable, keeping its message and the original
 * as cause, into a Result.Error given to deletePlaylistResult.l.
 */
package app.playlist;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class DeletePlaylistErrorConsumer implements Consumer {

    public final PlaylistDetailViewModel viewModel;

    public DeletePlaylistErrorConsumer(PlaylistDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        viewModel.deletePlaylistResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
    }

}
