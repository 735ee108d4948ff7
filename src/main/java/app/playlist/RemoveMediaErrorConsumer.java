/*
 * Error handler for removing media: any throwable becomes a Result.Error given to
 * removeMediaResult.l, wrapped with its message and kept as the cause.
 */
package app.playlist;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class RemoveMediaErrorConsumer implements Consumer {

    public final PlaylistDetailViewModel viewModel;

    public RemoveMediaErrorConsumer(PlaylistDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        viewModel.removeMediaResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
    }

}
