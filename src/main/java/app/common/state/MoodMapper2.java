/*
 * Turns a mood list response into a map from date to mood type, saving each mood for the given day
 * through MoodRepository on the way. Only moods that saveMoodForUser accepts enter the map.
 */
package app.common.state;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.storage.dao.Mood;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import io.reactivex.functions.Function;

public final class MoodMapper2 implements Function {

    public final long day;

    public MoodMapper2(long day) {
        this.day = day;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        long day = this.day;
        Response<List<Mood>> o = (Response) obj;
        // A failed response or one with null data yields an empty map rather than null.
        HashMap<LocalDate, Integer> map = new HashMap<>();
        if (o.isSuccess() && o.data != null) {
            Iterator iterator = o.data.iterator();
            while (iterator.hasNext()) {
                Mood mood = (Mood) iterator.next();
                // Each mood is handed to saveMoodForUser with this day; a false result keeps it
                // out of the map.
                if (MoodRepository.getInstance().saveMoodForUser(mood, day)) {
                    // If two moods share a date, the later one overwrites the earlier in the map.
                    map.put(mood.date, mood.type);
                }
            }
        }
        return map;
    }
}
