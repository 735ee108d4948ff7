/*
 * Converts an Rx error from a NoteViewModel operation into a Result.Error on clockInResult. It
 * wraps the throwable in a new Exception that keeps both its message and its cause.
 */
package app.mood;

import androidx.annotation.NonNull;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public final class MoodErrorForwarder implements Consumer<Throwable> {
    @NonNull
    public final NoteViewModel viewModel;

    public MoodErrorForwarder(@NonNull NoteViewModel viewModelIn) {
        viewModel = viewModelIn;
    }

    public final void accept(Throwable throwable) {
        NoteViewModel viewModel = this.viewModel;
        viewModel.clockInResult.setValue(
                new Result.Error(
                        new Exception(throwable.getMessage(), throwable)));
    }
}
