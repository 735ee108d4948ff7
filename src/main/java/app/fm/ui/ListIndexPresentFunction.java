/*
 * Function that reports whether the list holds a non-null element at the stored index. For
 * example, index 1 of [a, null] gives false. An index outside the list throws
 * IndexOutOfBoundsException.
 */
package app.fm.ui;

import java.util.function.Function;

import java.util.List;

public final class ListIndexPresentFunction implements Function {
    public final Integer index;

    public ListIndexPresentFunction(Integer index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object l) {
        return ((List) l).get(index) != null;
    }
}
