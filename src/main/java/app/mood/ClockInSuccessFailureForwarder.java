/*
 * Wraps any throwable in a new Exception with the same message and cause and sets it as a
 * Result.Error on clockInSuccess. Because it uses setValue, it must be invoked on the main thread.
 */
package app.mood;

import androidx.annotation.NonNull;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public final class ClockInSuccessFailureForwarder implements Consumer<Throwable> {
    @NonNull
    public final ClockInViewModel viewModel;

    public ClockInSuccessFailureForwarder(@NonNull ClockInViewModel viewModelIn) {
        viewModel = viewModelIn;
    }

    public final void accept(Throwable throwable) {
        ClockInViewModel viewModel = this.viewModel;
        viewModel.clockInSuccess.setValue(
                new Result.Error(
                        new Exception(throwable.getMessage(), throwable)));
    }
}
