/*
 * Maps a Date to true when it lies after the current time at the moment apply runs; a null input
 * throws NullPointerException.
 */
package app.common.state;

import java.util.function.Function;

import java.util.Date;

public final class FutureDateFilter implements Function {
    public static final FutureDateFilter instance = new FutureDateFilter();

    @Override
    public final Object apply(Object arg) {
        return ((Date) arg).after(new Date());
    }

    /** The other name callers use for {@link #instance}. */
    public static final FutureDateFilter INSTANCE = instance;
}
