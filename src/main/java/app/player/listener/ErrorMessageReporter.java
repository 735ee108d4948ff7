/*
 * Maps any throwable into a Result.Error for viewModel.shareResult. The new Exception copies the
 * message, which may be null, and chains the original as its cause.
 */
package app.player.listener;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class ErrorMessageReporter implements Consumer<Throwable> {

    public final ShareViewModel viewModel;

    public ErrorMessageReporter(ShareViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        viewModel.shareResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
    }
}
