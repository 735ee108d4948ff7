/*
 * Turns a stream failure into an Error on the activation view model, wrapping the throwable so
 * both its message and its cause are kept.
 */
package app.redemption;

import cn.seltador.ease.domain.repository.Result;

import io.reactivex.functions.Consumer;

public class ActivationErrorConsumer implements Consumer {
    public final ActivationViewModel viewModel;

    public ActivationErrorConsumer(ActivationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        viewModel.activationResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
    }
}
