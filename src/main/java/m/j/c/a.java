/*
 * Colour maths on packed ARGB ints: a mixes two colours per channel, b draws one colour over
 * another, and d replaces the alpha.
 */
package m.j.c;

import androidx.core.graphics.ColorUtils;

/**
 * Adapter for androidx.core.graphics.ColorUtils (a final class of static helpers).
 */
public final class a {
    private a() {
    }

    /** blendARGB(int, int, float) */
    public static int a(int color1, int color2, float ratio) {
        // A ratio of 0 gives color1 and 1 gives color2; blending black and white at 0.5 gives
        // 0xFF7F7F7F, with each channel's 127.5 truncated.
        return ColorUtils.blendARGB(color1, color2, ratio);
    }

    /** compositeColors(int, int) */
    public static int b(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    /** setAlphaComponent(int, int) */
    public static int d(int color, int alpha) {
        // alpha must be 0 to 255; for example, 0xFFFF0000 with 0x80 gives 0x80FF0000.
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
