/*
 * Holds the note screen's state: the Mood that MoodNoteBinder displays, and a SingleEventLiveData
 * clock-in result for the consumers NoteClockInListener wires up.
 */
package app.mood;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util2.SingleEventLiveData;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.storage.dao.Mood;

public class NoteViewModel extends ViewModel {
    public MutableLiveData<Mood> moodLive = new MutableLiveData<>();
    public MutableLiveData<Result<Boolean>> clockInResult = new SingleEventLiveData<>();
}
