/*
 * Takes a Throwable, wraps it in a new Exception that keeps its message and cause, and hands it to
 * the view model's giftResult as a Result.Error.
 */
package app.share2;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class ErrorResultHandler implements Consumer {
    public final ShareViewModel viewModel;
    public ErrorResultHandler(ShareViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void accept(Object o) throws Exception {
        Throwable error = (Throwable) o;
        viewModel.giftResult.l(new Result.Error(new Exception(error.getMessage(), error)));
    }
}
