/*
 * For each UserProfile it receives, wraps the profile's token in a TextHolder inside a UiEvent and
 * hands it to the owning LoginViewModel's loginResult, matching the inline success handlers there.
 */
package app.login;

import cn.seltador.ease.bean.UserProfile;

import e.m.a.a;
import io.reactivex.functions.Consumer;

public final class LoggedInConsumer implements Consumer<UserProfile> {
    public final LoginViewModel loginViewModel;

    public LoggedInConsumer(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }
    @Override
    public void accept(UserProfile profile) {
        LoginViewModel viewModel = this.loginViewModel;
        a.b("logged in");
        viewModel.loginResult.l(new UiEvent(new TextHolder(profile.token)));
    }
}
