/*
 * Error callback for the verify-code request: cardResult gets a Result.Error wrapping the
 * throwable's message, with the throwable kept as the cause.
 */
package app.vip.callback;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class VerifyCodeErrorConsumer implements Consumer {
    public final VipPayViewModel viewModel;

    public VerifyCodeErrorConsumer(VipPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        this.viewModel.cardResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
    }
}
