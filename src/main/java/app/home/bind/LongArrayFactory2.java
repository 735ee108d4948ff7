/*
 * An array generator for Long[]: the shared instance returns a new array of exactly the requested
 * size.
 */
package app.home.bind;

import java.util.function.IntFunction;

public final class LongArrayFactory2 implements IntFunction<Long[]> {
    public static final LongArrayFactory2 instance = new LongArrayFactory2();

    @Override
    public Long[] apply(int size){
        return new Long[size];
    }
}
