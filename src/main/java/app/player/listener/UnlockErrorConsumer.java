/*
 * Error consumer for the unlock request. It stores a Result.Error in the RetryViewModel's
 * resultLiveData, wrapping the throwable in a new Exception with the same message and the
 * throwable as cause.
 */
package app.player.listener;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public final class UnlockErrorConsumer implements Consumer {
    public final RetryViewModel viewModel;

    public UnlockErrorConsumer(RetryViewModel retryViewModel) {
        this.viewModel = retryViewModel;
    }

    @Override
    public final void accept(Object obj) {
        RetryViewModel retryViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        retryViewModel.resultLiveData.l(new Result.Error(new Exception(th.getMessage(), th)));
    }
}
