/*
 * Turns a login failure into a UiEvent on the view model's loginResult. A string resource from
 * ResException is used first, then the text of StringException, then the message given at
 * construction.
 */
package app.login;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {
    public final LoginViewModel viewModel;
    public final String message;

    public ErrorConsumer(LoginViewModel viewModel, String message) {
        this.viewModel = viewModel;
        this.message = message;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof Result.ResException) {
            viewModel.loginResult.l(new UiEvent(((Result.ResException) throwable).getErrStringRes()));
        } else if (throwable instanceof Result.StringException) {
            viewModel.loginResult.l(new UiEvent(((Result.StringException) throwable).getErrString()));
        } else {
            // The fallback text is fixed per instance, so each call site picks its own generic
            // error message.
            viewModel.loginResult.l(new UiEvent(message));
        }
    }
}
