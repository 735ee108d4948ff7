/*
 * Array generator that returns a new Long[] of the requested length; for example, apply(3) gives
 * three null slots.
 */
package app.home.bind;

import java.util.function.IntFunction;

public final class LongArrayFactory implements IntFunction {
    public static final LongArrayFactory INSTANCE = new LongArrayFactory();

    @Override
    public final Object apply(int value) {
        return new Long[value];
    }
}
