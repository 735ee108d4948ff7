package app.login;

/**
 * Ignores the Boolean value and always posts an event carrying an empty text holder.
 */
public class EmptyResultConsumer implements s.a.r.c<Boolean> {

    public final LoginViewModel viewModel;

    public EmptyResultConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Boolean o) throws Exception {
        viewModel.otherLoginResult.l(new UiEvent(new TextHolder("")));
    }
}
