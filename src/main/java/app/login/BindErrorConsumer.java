/*
 * Turns a failed bind request into a UiEvent handed to the view model's otherLoginResult. A string
 * resource from ResException is used first, then the text of StringException, and the bind_failed
 * string otherwise.
 */
package app.login;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public class BindErrorConsumer implements Consumer<Throwable> {
    public final LoginViewModel viewModel;

    public BindErrorConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (throwable instanceof Result.ResException) {
            viewModel.otherLoginResult.l(new UiEvent(((Result.ResException) throwable).getErrStringRes()));
        } else if (throwable instanceof Result.StringException) {
            viewModel.otherLoginResult.l(new UiEvent(((Result.StringException) throwable).getErrString()));
        } else {
            // Any other throwable type gets the generic bind_failed resource, so the user always
            // gets some message.
            viewModel.otherLoginResult.l(new UiEvent(R.string.bind_failed));
        }
    }
}
