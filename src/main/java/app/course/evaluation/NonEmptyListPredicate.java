/*
 * Stateless predicate true for lists with at least one element; a null list throws.
 */
package app.course.evaluation;

import java.util.function.Predicate;

import java.util.List;

public final class NonEmptyListPredicate implements Predicate<List<?>> {

    public static final NonEmptyListPredicate INSTANCE = new NonEmptyListPredicate();

    @Override
    public final boolean test(List<?> list) {
        return !list.isEmpty();
    }
}
