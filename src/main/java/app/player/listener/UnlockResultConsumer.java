/*
 * Turns the unlock response into a Result for the RetryViewModel's resultLiveData, checking three
 * outcomes in order.
 */
package app.player.listener;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class UnlockResultConsumer implements Consumer {
    public final RetryViewModel viewModel;

    public UnlockResultConsumer(RetryViewModel retryViewModel) {
        this.viewModel = retryViewModel;
    }

    @Override
    public final void accept(Object obj) {
        RetryViewModel retryViewModel = this.viewModel;
        Response response = (Response) obj;
        Objects.requireNonNull(retryViewModel);
        if (response.isSuccess()) {
            retryViewModel.resultLiveData.l(new Result.Success<>(0));
        } else if (!TextUtils.isEmpty(response.msg)) {
            retryViewModel.resultLiveData.l(new Result.Error(new Exception(response.msg)));
        } else {
            retryViewModel.resultLiveData.l(new Result.Error(new Result.ResException(R.string.unlock_media_fail)));
        }
    }
}
