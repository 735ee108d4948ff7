/*
 * Writes the outcome of a clock-in Response into the view model's clockInResult live data and
 * carries the Integer given at construction on success.
 */
package app.mood;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import io.reactivex.functions.Consumer;

public final class ClockInResultCallback implements Consumer {
    public final ClockInViewModel viewModel;
    public final Integer value;

    public ClockInResultCallback(ClockInViewModel viewModel, Integer value) {
        this.viewModel = viewModel;
        this.value = value;
    }

    @Override
    public void accept(Object note) {
        ClockInViewModel clockInViewModel = this.viewModel;
        Integer value = this.value;
        Response response = (Response) note;
        if (response.isSuccess()) {
            clockInViewModel.clockInResult.setValue(new Result.Success<>(value));
        } else if (!TextUtils.isEmpty(response.msg)) {
            clockInViewModel.clockInResult.setValue(new Result.Error(new Exception(response.msg)));
        } else {
            clockInViewModel.clockInResult.setValue(new Result.Error(new Result.ResException(R.string.clock_in_fail)));
        }
    }
}
