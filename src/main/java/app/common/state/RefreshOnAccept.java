package app.common.state;

import s.a.r.c;

/**
 * Any value refreshes the mood counts; the boolean itself is ignored.
 */
public final class RefreshOnAccept implements c {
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
