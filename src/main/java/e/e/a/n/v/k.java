/*
 * b holds DiskCacheStrategy.NONE: loads using it neither read from nor write to Glide's disk
 * cache.
 */
package e.e.a.n.v;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Obfuscated label of com.bumptech.glide.load.engine.DiskCacheStrategy's constants; b is the
 * second one declared, NONE.
 */
public final class k {
    public static final DiskCacheStrategy b = DiskCacheStrategy.NONE;
}
