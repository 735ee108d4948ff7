/*
 * Function mapping a List to true when it has at least one element; a null list throws
 * NullPointerException.
 */
package app.label.callbacks;

import java.util.function.Function;

import java.util.List;

public final class ListNonEmptyMapper implements Function {
    public static final ListNonEmptyMapper INSTANCE = new ListNonEmptyMapper();

    @Override
    public final Object apply(Object o) {
        return !((List) o).isEmpty();
    }
}
