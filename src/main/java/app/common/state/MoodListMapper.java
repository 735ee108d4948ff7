/*
 * Turns a list of Mood rows into a HashMap from each date to its mood type.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.Mood;

import java.util.HashMap;
import java.util.List;
import io.reactivex.functions.Function;

public final class MoodListMapper implements Function {
    public static final MoodListMapper instance = new MoodListMapper();

    public MoodListMapper() {}

    /**
     * 将心情列表转换为Map的形式
     */
    @Override
    public final Object apply(Object it) {
        HashMap map = new HashMap<>();
        List<Mood> array = (List<Mood>) it;
        // When dates repeat, the later entry in the list wins; an empty list gives an empty map.
        for (Mood mood : array) {
            map.put(mood.date, mood.type);
        }
        return map;
    }
}
