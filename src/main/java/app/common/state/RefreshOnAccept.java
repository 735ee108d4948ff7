/*
 * Each value received is cast to Boolean and, whatever its value, triggers refreshMoodCounts on
 * the target repository.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public final class RefreshOnAccept implements Consumer {
    public final MoodRepository target;

    public RefreshOnAccept(MoodRepository target) {
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        final Boolean authed = (Boolean) o;
        target.refreshMoodCounts();
    }
}
