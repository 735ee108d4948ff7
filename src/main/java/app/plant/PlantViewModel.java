/*
 * Holds the plant screen's tap and shake counters, both seeded with 0 so the incrementers can
 * unbox them, plus a ready flag and plain start time and stage fields.
 */
package app.plant;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PlantViewModel extends ViewModel {
    public MutableLiveData<Integer> tapCount = new MutableLiveData<>();
    public MutableLiveData<Integer> shakeCount = new MutableLiveData<>();
    public boolean ready;
    public long startTime;
    public int stage;

    public PlantViewModel() {
        this.ready = false;
        this.tapCount.setValue(0);
        this.shakeCount.setValue(0);
    }

}
