/*
 * Maps a profile Response to its UserProfile. On success the profile is saved in UserSession
 * before onLoginSuccess is called, so login is reported only after the profile is stored.
 */
package app.login;

import android.text.TextUtils;

import app.common.state.UserSession;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Function;

public final class ProfileSaveMapper implements Function<Response<UserProfile>, UserProfile> {
    public final LoginViewModel viewModel;

    public ProfileSaveMapper(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public UserProfile apply(Response<UserProfile> response) throws Result.StringException {
        UserProfile d = null;
        if (response.isSuccess()) {
            d = response.data;
            UserSession.getInstance().saveProfile(d);
            viewModel.onLoginSuccess();
        } else if (!TextUtils.isEmpty(response.msg)) {
            // A failure whose msg is null or empty does not throw and returns null instead.
            throw new Result.StringException(response.msg);
        }
        return d;
    }
}
