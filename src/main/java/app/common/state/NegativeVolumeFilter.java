/*
 * Shared test that returns Boolean true when the given Float volume is below zero.
 */
package app.common.state;

import java.util.function.Function;

public final class NegativeVolumeFilter implements Function {

    public final static NegativeVolumeFilter instance = new NegativeVolumeFilter();

    @Override
    public final Object apply(Object f) {
        Float volume = (Float) f;
        // -0.0F is not below 0.0F, so it gives false; a null value throws when unboxed.
        return volume < 0.0F;
    }
}
