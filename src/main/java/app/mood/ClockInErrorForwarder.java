/*
 * Turns an Rx error from a clock-in request into a Result.Error on clockInResult. It wraps the
 * throwable so both its message and its cause are kept. setValue must run on the main thread, so
 * this consumer has to be invoked there.
 */
package app.mood;

import androidx.annotation.NonNull;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public final class ClockInErrorForwarder implements Consumer<Throwable> {
    @NonNull
    public final ClockInViewModel viewModel;

    public ClockInErrorForwarder(@NonNull ClockInViewModel viewModelIn) {
        viewModel = viewModelIn;
    }

    public final void accept(Throwable throwable) {
        ClockInViewModel viewModel = this.viewModel;
        viewModel.clockInResult.setValue(
                new Result.Error(
                        new Exception(throwable.getMessage(), throwable)));
    }
}
