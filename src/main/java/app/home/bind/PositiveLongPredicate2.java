/*
 * A shared predicate that accepts only Long values above zero. The comparison unboxes, so elements
 * must be non-null.
 */
package app.home.bind;

import java.util.function.Predicate;

public final class PositiveLongPredicate2 implements Predicate<Long> {
    public static final PositiveLongPredicate2 instance = new PositiveLongPredicate2();

    @Override
    public boolean test(Long p){
        return p > 0;
    }
}
