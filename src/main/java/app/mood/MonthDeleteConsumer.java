/*
 * Handles the Boolean outcome of a delete for NoteViewModel. On true, it asks MoodRepository to
 * reload the month's counts and then sets Result.Success(true) on clockInResult. On false or null,
 * it sets an error carrying the clock_delete_fail string resource.
 */
package app.mood;

import androidx.annotation.NonNull;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import java.time.LocalDate;
import java.time.YearMonth;

import app.common.state.MoodRepository;
import io.reactivex.functions.Consumer;

public final class MonthDeleteConsumer implements Consumer<Boolean> {
    @NonNull
    public final NoteViewModel viewModel;
    @NonNull
    public final LocalDate date;

    public MonthDeleteConsumer(@NonNull NoteViewModel			viewModelIn, @NonNull LocalDate dateIn) {
        viewModel = viewModelIn;
        date = dateIn;
    }

    public final void accept(Boolean aBoolean) {
        NoteViewModel viewModel = this.viewModel;
        if (aBoolean != null && aBoolean) {
            // YearMonth.from keeps only the year and month, so any day in a month reloads that
            // whole month. The reload is requested before the result is set.
            MoodRepository.getInstance().loadMonthCounts(YearMonth.from(this.date));
            viewModel.clockInResult.setValue(
                    new Result.Success(
                            true));
        } else {
            viewModel.clockInResult.setValue(
                    new Result.Error(
                            new Result.ResException(
                                    R.string.clock_delete_fail)));
        }
    }
}
