package app.plant;

import lib.lifecycle.LiveData2;
import lib.lifecycle.ViewModel;

/**
 * Holds plant screen state across fragment recreation.
 */
public class PlantViewModel extends ViewModel {
    public LiveData2<Integer> tapCount = new LiveData2<>();
    public LiveData2<Integer> shakeCount = new LiveData2<>();
    public boolean ready;
    public long startTime;
    public int stage;

    /**
     * Both counters start at 0, so incrementers that read the current value never see null.
     */
    public PlantViewModel() {
        this.ready = false;
        this.tapCount.setValue(0);
        this.shakeCount.setValue(0);
    }

}
