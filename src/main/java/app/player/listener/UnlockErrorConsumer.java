package app.player.listener;

import cn.seltador.ease.domain.repository.Result;

public final class UnlockErrorConsumer implements s.a.r.c {
    public final RetryViewModel viewModel;

    public UnlockErrorConsumer(RetryViewModel retryViewModel) {
        this.viewModel = retryViewModel;
    }

    /**
     * Reports the failure as an Error on resultLiveData, keeping the throwable as the cause.
     */
    @Override // s.a.r.c
    public final void accept(Object obj) {
        RetryViewModel retryViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        retryViewModel.resultLiveData.l(new Result.Error(new Exception(th.getMessage(), th)));
    }
}
