/*
 * Array generator for Stream.toArray: given the stream's size it returns a new PlaybackHistory
 * array of that length, so PlaybackStore gets a typed array for insertAll.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.PlaybackHistory;

import java.util.function.IntFunction;

public final class PlaybackHistoryArrayFactory implements IntFunction {
    public static final PlaybackHistoryArrayFactory INSTANCE = new PlaybackHistoryArrayFactory();

    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        return new PlaybackHistory[i];
    }
}
