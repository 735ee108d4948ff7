/*
 * Whatever Boolean arrives, the value is ignored and otherLoginResult is given a UiEvent built
 * from a TextHolder, so its text and resId stay null.
 */
package app.login;

import io.reactivex.functions.Consumer;

public class EmptyResultConsumer implements Consumer<Boolean> {

    public final LoginViewModel viewModel;

    public EmptyResultConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Boolean o) throws Exception {
        viewModel.otherLoginResult.l(new UiEvent(new TextHolder("")));
    }
}
