/*
 * Publishes a clock-in Response into clockInSuccess in one of three forms: Success(true), an error
 * holding the server message, or the clock-in-failed string resource when that message is null or
 * empty. ClockInViewModel.clockIn uses it on its server path.
 */
package app.mood;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import io.reactivex.functions.Consumer;

public final class ClockInStatusCallback implements Consumer {
    public final ClockInViewModel viewModel;

    public ClockInStatusCallback(ClockInViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object note) {
        ClockInViewModel viewModel = this.viewModel;
        Response response = (Response) note;
        viewModel.clockInSuccess.setValue(
                response.isSuccess() ? new Result.Success<>(true) : (TextUtils.isEmpty(response.msg) ? new Result.Error(new Result.ResException(R.string.clock_in_fail)) : new Result.Error(new Exception(response.msg))));
    }
}
