/*
 * Converts a stream failure into a Result.Error on viewModel.shareResult, wrapping the throwable
 * as the cause so its message and stack stay reachable.
 */
package app.player.listener;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class ErrorMessageConsumer implements Consumer<Throwable> {

    public final ShareViewModel viewModel;

    public ErrorMessageConsumer(ShareViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        viewModel.shareResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
    }
}
