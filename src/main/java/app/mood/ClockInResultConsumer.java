/*
 * Maps a Boolean outcome onto clockInSuccess. True gives Result.Success(true). False gives a
 * Result.Error carrying the clock_in_fail string resource, so observers can show a localized
 * message without any throwable.
 */
package app.mood;

import androidx.annotation.NonNull;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public final class ClockInResultConsumer implements Consumer<Boolean> {
    @NonNull
    public final ClockInViewModel viewModel;

    public ClockInResultConsumer(@NonNull ClockInViewModel viewModelIn) {
        viewModel = viewModelIn;
    }

    public final void accept(Boolean integers) {
        ClockInViewModel viewModel = this.viewModel;
        // A null Boolean counts as failure instead of throwing on unboxing.
        if (integers != null && integers) {
            viewModel.clockInSuccess.setValue(
                    new Result.Success(
                            true));
        } else {
            viewModel.clockInSuccess.setValue(
                    new Result.Error(
                            new Result.ResException(
                                    R.string.clock_in_fail)));
        }
    }
}
