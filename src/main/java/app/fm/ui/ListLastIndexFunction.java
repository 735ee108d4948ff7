/*
 * Stateless shared function that maps a list to its last index, size minus one. Three elements
 * give 2, and an empty list gives -1.
 */
package app.fm.ui;

import java.util.function.Function;

import java.util.List;

public final class ListLastIndexFunction implements Function {
    public final static ListLastIndexFunction INSTANCE = new ListLastIndexFunction();

    @Override
    public final Object apply(Object l) {
        return ((List) l).size() - 1;
    }
}
