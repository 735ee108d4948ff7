/*
 * Maps the Boolean from a local mood save onto clockInResult. True yields Result.Success holding
 * the chosen mood type (1 to 6) rather than a flag, so an observer can show that mood's icon.
 * False yields an error with the clock_in_fail string resource.
 */
package app.mood;

import androidx.annotation.NonNull;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import io.reactivex.functions.Consumer;

public final class ClockInSuccessConsumer implements Consumer<Boolean> {
    @NonNull
    public final ClockInViewModel viewModel;
    @NonNull
    public final Integer type;

    public ClockInSuccessConsumer(@NonNull ClockInViewModel		 viewModelIn, @NonNull Integer typeIn) {
        viewModel = viewModelIn;
        type = typeIn;
    }

    public final void accept(Boolean aBoolean) {
        ClockInViewModel viewModel = this.viewModel;
        // A null value takes the failure branch instead of throwing on unboxing.
        if (aBoolean != null && aBoolean) {
            viewModel.clockInResult.setValue(
                    new Result.Success(
                            type));
        } else {
            viewModel.clockInResult.setValue(
                    new Result.Error(
                            new Result.ResException(
                                    R.string.clock_in_fail)));
        }
    }
}
