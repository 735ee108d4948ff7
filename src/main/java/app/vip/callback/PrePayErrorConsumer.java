/*
 * Error callback for the prepay request.
 */
package app.vip.callback;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class PrePayErrorConsumer implements Consumer {
    public final VipViewModel viewModel;

    public PrePayErrorConsumer(VipViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        // wxPayInfo receives null first. Then cycleResult gets a Result.Error whose exception
        // keeps the throwable's message and the throwable itself as its cause.
        viewModel.wxPayInfo.l(null);
        Result.Error error = new Result.Error(new Exception(throwable.getMessage(), throwable));
        this.viewModel.cycleResult.l(error);
    }
}
