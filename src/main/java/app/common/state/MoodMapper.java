/*
 * Turns a server mood response into a date-to-type map, saving each mood for the user on the way.
 */
package app.common.state;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.storage.dao.Mood;

import java.util.HashMap;
import java.util.List;
import io.reactivex.functions.Function;

public final class MoodMapper implements Function {
    public final long timestamp;

    public MoodMapper(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 将服务器下发的心情数据转换成Map形式
     */
    @Override
    public final Object apply(Object o) {
        // timestamp is fixed when the mapper is built, so every mood of one response is saved with
        // the same time.
        final long now = timestamp;
        Response it = (Response) o;
        final HashMap map = new HashMap<>();
        if (it.isSuccess() && it.data != null) {
            List<Mood> data = (List<Mood>) it.data;
            for (Mood mood : data) {
                // Only moods that saveMoodForUser reports as saved enter the map; a failed
                // response or null data yields an empty map.
                if (MoodRepository.getInstance().saveMoodForUser(mood, now)) {
                    map.put(mood.date, mood.type);
                }
            }
        }
        return map;
    }
}
