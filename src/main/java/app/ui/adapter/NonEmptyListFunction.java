/*
 * A shared, stateless Function that maps a List to Boolean true when it has at least one element;
 * a null input throws.
 */
package app.ui.adapter;

import java.util.function.Function;

import java.util.List;

public final class NonEmptyListFunction implements Function {
    public static final NonEmptyListFunction INSTANCE = new NonEmptyListFunction();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return Boolean.valueOf(!((List) obj).isEmpty());
    }
}
