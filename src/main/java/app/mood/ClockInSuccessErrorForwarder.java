/*
 * Reports an Rx error as a Result.Error on clockInSuccess, keeping the throwable as cause. It
 * feeds the same LiveData as ClockInResultConsumer, so observers get success and failure in one
 * stream.
 */
package app.mood;

import androidx.annotation.NonNull;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public final class ClockInSuccessErrorForwarder implements Consumer<Throwable> {
    @NonNull
    public final ClockInViewModel viewModel;

    public ClockInSuccessErrorForwarder(@NonNull ClockInViewModel viewModelIn) {
        viewModel = viewModelIn;
    }

    public final void accept(Throwable throwable) {
        ClockInViewModel viewModel = this.viewModel;
        viewModel.clockInSuccess.setValue(
                new Result.Error(
                        new Exception(throwable.getMessage(), throwable)));
    }
}
