/*
 * Factory that builds only LoginViewModel, wired to the UserSession singleton, and throws
 * IllegalArgumentException for any other requested class.
 */
package app.login;

import app.common.state.UserSession;

import m.p.z_2;
import androidx.lifecycle.ViewModel;

public class ViewModelFactory implements z_2.b {
    @Override
    public <T extends ViewModel> T a(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {//判断modelClass是不是LoginViewModel
            return (T) new LoginViewModel(UserSession.getInstance());
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
