/*
 * Holds Glide's PREFER_ARGB_8888 decode format as a constant, for g.h and other format options.
 */
package e.e.a.n;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Obfuscated label of the enum com.bumptech.glide.load.DecodeFormat (an enum cannot be extended,
 * so this holds the constant the code names).
 */
public final class b {
    public static final DecodeFormat PREFER_ARGB_8888 = DecodeFormat.PREFER_ARGB_8888;
}
