package app.mood;

import androidx.annotation.NonNull;

import cn.seltador.ease.domain.repository.Result;

import s.a.r.c;

public final class ShareErrorForwarder implements c<Throwable> {
    @NonNull
    public final ClockInViewModel viewModel;

    public ShareErrorForwarder(@NonNull ClockInViewModel viewModelIn) {
        viewModel = viewModelIn;
    }

    /**
     * Errors are posted to clockInResult, not to shareResult.
     */
    public final void accept(Throwable throwable) {
        ClockInViewModel viewModel = this.viewModel;
        viewModel.clockInResult.setValue(
                new Result.Error(
                        new Exception(throwable.getMessage(), throwable)));
    }
}
