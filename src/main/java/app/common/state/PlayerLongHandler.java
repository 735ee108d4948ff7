/*
 * Receives a MutableLiveData and uses neither it nor timeId. accept only checks that the owner and
 * the RestrictRepository singleton are non-null, and throws NullPointerException if either is
 * null.
 */
package app.common.state;

import java.util.Objects;

import m.p.MutableLiveData;
import io.reactivex.functions.Consumer;

public final class PlayerLongHandler implements Consumer {
    public final PlaybackProgressTracker owner;
    public final long timeId;

    public PlayerLongHandler(PlaybackProgressTracker owner, long timeId) {
        this.owner = owner;
        this.timeId = timeId;
    }

    @Override
    public final void accept(Object arg) {
        PlaybackProgressTracker owner = this.owner;
        MutableLiveData liveData = (MutableLiveData) arg;
        Objects.requireNonNull(owner);
        Objects.requireNonNull(RestrictRepository.getInstance());
    }
}
