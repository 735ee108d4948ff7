/*
 * RequestOptions subclass whose methods call the inherited ones and cast the result back to g, so
 * chains keep the type.
 */
package e.e.a.r;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Obfuscated label of com.bumptech.glide.request.RequestOptions.
 */
public class g extends RequestOptions implements a<g> {
    public static g E(Transformation<Bitmap> transformation) { return (g) new g().transform(transformation); }

    @SafeVarargs
    public final g C(Transformation<Bitmap>... transformations) { return (g) transform(transformations); }

    /**
     * isRequired picks transform, which makes the transformation part of the request, or
     * optionalTransform, which lets Glide skip it for resource types it cannot transform.
     */
    public g z(Transformation<Bitmap> transformation, boolean isRequired) { return (g) (isRequired ? transform(transformation) : optionalTransform(transformation)); }

    public g h(DecodeFormat format) { return (g) format(format); }
}
