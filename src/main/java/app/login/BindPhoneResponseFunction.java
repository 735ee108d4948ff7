/*
 * Converts a bind-phone Response into its Boolean data. On success it first syncs the user profile
 * and submits the sleep reminder setting, and a failure with a message becomes a StringException.
 */
package app.login;

import android.text.TextUtils;

import app.common.state.SettingStore;
import app.common.state.UserSession;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Function;

public class BindPhoneResponseFunction implements Function<Response<Boolean>, Boolean> {

    public BindPhoneResponseFunction(LoginViewModel viewModel) {
    }

    @Override
    public Boolean apply(Response<Boolean> response) throws Exception {
        Boolean r = null;
        if (response.isSuccess()) {
            UserSession.getInstance().syncUserProfile();
            SettingStore.getInstance().submitSleepReminder();
            r = response.data;
        } else if (!TextUtils.isEmpty(response.msg)) {
            // A failure whose msg is null or empty does not throw and returns null.
            throw new Result.StringException(response.msg);
        }
        return r;
    }
}
