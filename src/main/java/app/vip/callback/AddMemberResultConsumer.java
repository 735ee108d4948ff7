/*
 * Success callback for the add-member call, turning the returned Response into a value for the
 * view model's payResult.
 */
package app.vip.callback;

import android.text.TextUtils;

import app.util.AppHelpers;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public class AddMemberResultConsumer implements Consumer {
    public final VipPayViewModel viewModel;

    public AddMemberResultConsumer(VipPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        Response response = (Response) o;
        // There are three outcomes. Success gives Result.Success carrying 0. A failure with a
        // non-empty msg gives a Result.Error wrapping that message. A failure whose msg is null or
        // empty falls back to the add_member_failed resource through AppHelpers.postError.
        if (response.isSuccess()) {
            viewModel.payResult.l(new Result.Success<>(0));
        } else if (!TextUtils.isEmpty(response.msg)) {
            viewModel.payResult.l(new Result.Error(new Exception(response.msg)));
        } else {
            AppHelpers.postError(R.string.add_member_failed, viewModel.payResult);
        }
    }
}
