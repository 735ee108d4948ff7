/*
 * Publishes a loaded Mood to NoteViewModel.moodLive with setValue, so it must be called on the
 * main thread.
 */
package app.mood;

import androidx.annotation.NonNull;

import cn.seltador.ease.storage.dao.Mood;
import io.reactivex.functions.Consumer;

public final class MoodForwarder implements Consumer<Mood> {
    @NonNull
    public final NoteViewModel viewModel;

    public MoodForwarder(@NonNull NoteViewModel viewModelIn) {
        viewModel = viewModelIn;
    }

    public final void accept(Mood mood) {
        NoteViewModel viewModel = this.viewModel;
        viewModel.moodLive.setValue(mood);
    }
}
