/*
 * Maps a PlaybackHistory to its position field; a null argument throws NullPointerException.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.PlaybackHistory;

import java.util.function.Function;

public final class PositionGetter implements Function {
    public static final PositionGetter INSTANCE = new PositionGetter();

    @Override
    public final Object apply(Object arg) {
        return ((PlaybackHistory) arg).position;
    }
}
