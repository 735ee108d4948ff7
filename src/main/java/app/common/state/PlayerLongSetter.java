/*
 * On each emission, passes the stored timeId, not the emitted Long, to the tracker's
 * positionSubject through i, so every emission repeats the same value.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public final class PlayerLongSetter implements Consumer {
    public final PlaybackProgressTracker owner;
    public final long timeId;

    public PlayerLongSetter(PlaybackProgressTracker owner, long timeId) {
        this.owner = owner;
        this.timeId = timeId;
    }

    @Override
    public final void accept(Object arg) {
        PlaybackProgressTracker owner = this.owner;
        long timeId = this.timeId;
        Long l = (Long) arg;
        owner.positionSubject.i(timeId);
    }
}
