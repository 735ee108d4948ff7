/*
 * Turns an Rx error into a Result.Error on NoteViewModel.clockInResult, wrapping the throwable so
 * its message and cause reach the observer.
 */
package app.mood;

import androidx.annotation.NonNull;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public final class ViewModelErrorForwarder implements Consumer<Throwable> {
    @NonNull
    public final NoteViewModel viewModel;

    public ViewModelErrorForwarder(@NonNull NoteViewModel viewModelIn) {
        viewModel = viewModelIn;
    }

    public final void accept(Throwable throwable) {
        NoteViewModel viewModel = this.viewModel;
        viewModel.clockInResult.setValue(
                new Result.Error(
                        new Exception(throwable.getMessage(), throwable)));
    }
}
