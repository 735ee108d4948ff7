/*
 * Predicate that is true when the given Long is above zero, the same test recentContents applies
 * to play-trace ids.
 */
package app.home.bind;

import java.util.function.Predicate;

public final class PositiveLongPredicate implements Predicate {
    public static final PositiveLongPredicate INSTANCE = new PositiveLongPredicate();

    @Override
    public final boolean test(Object object) {
        return (Long) object > 0L;
    }
}
