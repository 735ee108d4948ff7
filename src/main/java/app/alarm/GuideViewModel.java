/*
 * Tracks a guide's page index and a count of clicked plays, and maps that count to a tip level.
 */
package app.alarm;

import m.p.p_2;
import androidx.lifecycle.ViewModel;

public class GuideViewModel extends ViewModel {
    public p_2<Integer> indexLiveData = new p_2<>();
    public int playCount = 0;
    public p_2<Boolean> skipLiveData = new p_2<>();

    public GuideViewModel() {
        indexLiveData.l(0);
    }

    /**
     * Level 0 when skipped, 1 for up to one play, 2 for two or three, and 3 beyond that. For
     * example, playCount 3 gives 2.
     */
    public int getTipLevel() {
        // A null from d() counts as not skipped, and checking it first avoids unboxing a null
        // Boolean.
        if (skipLiveData.d() != null &&
                skipLiveData.d()) {
            return 0;
        }
        if (playCount <= 1) return 1;
        if (playCount <= 3) return 2;
        return 3;
    }

    public void onPagePlayed(boolean clicked) {
        if (clicked) playCount++;
        // The index moves on for every call, clicked or not. It relies on d() being non-null,
        // which the constructor's 0 provides.
        indexLiveData.l(indexLiveData.d() + 1);
    }
}
