/*
 * Accepts PlaybackHistory entries whose position lies below the threshold given at construction.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.PlaybackHistory;

import java.util.function.Predicate;

public final class PlaybackPositionFilter implements Predicate {
    public final int threshold;

    @Override
    public final boolean test(Object obj) {
        int threshold = this.threshold;
        // The comparison is strict: with a threshold of 30, position 29 passes and 30 does not.
        return ((PlaybackHistory) obj).position < threshold;
    }

    public PlaybackPositionFilter(int threshold) {
        this.threshold = threshold;
    }
}
