/*
 * Bitmap transformation that rounds corners with a fixed radius by passing every call to one
 * RoundedCorners built in the constructor.
 */
package e.e.a.n.x.c;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

/**
 * Obfuscated label of com.bumptech.glide.load.resource.bitmap.RoundedCorners (a final class, so
 * this Transformation hands every call on to one).
 */
public final class y_2 implements Transformation<Bitmap> {
    private final RoundedCorners corners;

    public y_2(int roundingRadius) { corners = new RoundedCorners(roundingRadius); }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) { return corners.transform(context, resource, outWidth, outHeight); }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) { corners.updateDiskCacheKey(messageDigest); }

    /**
     * Equality, hash and disk key all come from the wrapped RoundedCorners, so two y_2 with the
     * same radius give the same cache keys.
     */
    @Override
    public boolean equals(Object o) { return o instanceof y_2 && corners.equals(((y_2) o).corners); }

    @Override
    public int hashCode() { return corners.hashCode(); }
}
