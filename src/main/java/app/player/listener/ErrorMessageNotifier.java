/*
 * Reports a share request failure to viewModel.shareResult as a Result.Error whose new Exception
 * reuses the throwable's message and keeps the throwable as cause.
 */
package app.player.listener;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class ErrorMessageNotifier implements Consumer<Throwable> {

    public final ShareViewModel viewModel;

    public ErrorMessageNotifier(ShareViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        viewModel.shareResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
    }
}
