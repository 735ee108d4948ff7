/*
 * Error handler paired with AddToPlaylistConsumer: any throwable is wrapped in an Exception that
 * keeps its message and the original as cause, and handed to playlistResult.l as a Result.Error.
 */
package app.playlist;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class AddToPlaylistErrorConsumer implements Consumer {

    public final AddPlaylistViewModel viewModel;

    public AddToPlaylistErrorConsumer(AddPlaylistViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        viewModel.playlistResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
    }

}
