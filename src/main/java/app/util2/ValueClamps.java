/*
 * Clamp helpers for unit-range floats and byte-range ints, plus a picker for the first array with
 * at least two elements.
 */
package app.util2;

public class ValueClamps {

    public static final int[] EMPTY_INTS = {0, 0};

    public static float clampUnit(float f) {
        // NaN fails both tests, and Math.max(NaN, 0) returns NaN.
        return (f > 1.0f) ? 1.0f : Math.max(f, 0f);
    }

    public static int clampByte(int i) {
        return (i > 255) ? 255 : Math.max(i, 0);
    }

    /**
     * Example: with a1 of length 1 and a2 of length 3, a2 is returned. The fallback is one shared
     * array, so a write to it is seen by every caller.
     */
    public static int[] firstValidArray(int[] a1, int[] a2) {
        if (a1 != null && a1.length > 1) return a1;
        if (a2 != null && a2.length > 1) return a2;
        return EMPTY_INTS;
    }

    public static float clamp(float f) {
        return clampUnit(f);
    }

    public static int clampAlpha(int i) {
        return clampByte(i);
    }
}
