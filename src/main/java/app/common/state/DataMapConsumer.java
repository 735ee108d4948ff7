/*
 * Takes a mood map from a stream and hands it to MoodRepository's moodMap, passing on only maps
 * that hold at least one entry.
 */
package app.common.state;

import java.util.HashMap;
import io.reactivex.functions.Consumer;

public final class DataMapConsumer implements Consumer<HashMap<String, Integer>> {

    public final MoodRepository repository;

    public DataMapConsumer(MoodRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void accept(HashMap<String, Integer> data) throws Exception {
        MoodRepository h = this.repository;
        HashMap<String, Integer> o = data;
        // An empty map is dropped, so whatever moodMap held before stays in place.
        if (!o.isEmpty()) h.moodMap.l(o);
    }
}
