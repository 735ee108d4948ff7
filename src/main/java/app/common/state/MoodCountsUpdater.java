/*
 * Consumer that receives a map of mood counts and passes it to l on the repository's
 * monthlyCounts.
 */
package app.common.state;

import java.util.HashMap;
import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class MoodCountsUpdater implements Consumer {
    public final MoodRepository repository;

    @Override
    public final void accept(Object obj) {
        MoodRepository moodRepository = this.repository;
        HashMap hashMap = (HashMap) obj;
        Objects.requireNonNull(moodRepository);
        // An empty map is dropped here and never reaches monthlyCounts.
        if (!hashMap.isEmpty()) {
            moodRepository.monthlyCounts.l(hashMap);
        }
    }

    public MoodCountsUpdater(MoodRepository repository) {
        this.repository = repository;
    }
}
