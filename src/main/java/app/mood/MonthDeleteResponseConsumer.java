/*
 * Handles a server Response to a delete request for NoteViewModel and sets the outcome on
 * clockInResult. A successful response reloads counts for the month of date and sets
 * Result.Success(true). A failed response sets its msg as the error text when present, or
 * otherwise the clock_delete_fail string resource, so a message is always available.
 */
package app.mood;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import java.time.LocalDate;
import java.time.YearMonth;

import app.common.state.MoodRepository;
import io.reactivex.functions.Consumer;

public final class MonthDeleteResponseConsumer implements Consumer<Response<Object>> {
    @NonNull
    public final NoteViewModel viewModel;
    @NonNull
    public final LocalDate date;

    public MonthDeleteResponseConsumer(@NonNull NoteViewModel			viewModelIn, @NonNull LocalDate dateIn) {
        viewModel = viewModelIn;
        date = dateIn;
    }

    public final void accept(Response<Object> objectResponse) {
        NoteViewModel viewModel = this.viewModel;
        // A null response would throw NullPointerException here.
        if (objectResponse.isSuccess()) {
            MoodRepository.getInstance().loadMonthCounts(YearMonth.from(this.date));
            viewModel.clockInResult.setValue(
                    new Result.Success(
                            true));
        } else if (!TextUtils.isEmpty(objectResponse.msg)) {
            viewModel.clockInResult.setValue(
                    new Result.Error(
                            new Exception(objectResponse.msg)));
        } else {
            viewModel.clockInResult.setValue(
                    new Result.Error(
                            new Result.ResException(
                                    R.string.clock_delete_fail)));
        }
    }
}
