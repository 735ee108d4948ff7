/*
 * Stateless mapping from a tag list to whether it has entries; isEmpty is called directly, so the
 * list must not be null.
 */
package app.ui.escape.feedback;

import java.util.function.Function;

import java.util.List;

public final class ListNotEmptyFunction implements Function<List<String>, Boolean> {

    public static final ListNotEmptyFunction INSTANCE = new ListNotEmptyFunction();

    @Override
    public Boolean apply(List<String> strings) {
        return !strings.isEmpty();
    }
}
