/*
 * Builds a new String array of the requested length; a negative length throws
 * NegativeArraySizeException.
 */
package app.ui.adapter;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction {
    public static final StringArrayFactory INSTANCE = new StringArrayFactory();

    @Override
    public final Object apply(int n) {
        return new String[n];
    }
}
