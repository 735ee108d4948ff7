/*
 * RequestOptions subclass whose overrides each call the base method and cast the result back to
 * ImageRequestOptions, so chained calls keep this type. The casts hold because Glide's modifying
 * methods return either the same options object or a clone of it, and cloning keeps the runtime
 * class. applyRequestOptions does the same as apply; the request manager uses it to copy plain
 * options into a fresh instance of this class.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public ImageRequestOptions decode(Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestOptions clone() {
        // super.clone ends in Object.clone, which keeps the runtime class, so the cast back to
        // ImageRequestOptions cannot fail.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean flag) {
        return (ImageRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        // The base transform requires the transformation rather than making it optional.
        return (ImageRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    @Override
    public final ImageRequestOptions transform(Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.transform(transformations);
    }

    @Override
    public ImageRequestOptions useAnimationPool(boolean flag) {
        return (ImageRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestOptions) super.downsample(downsampleStrategy);
    }

    /**
     * Width and height are in pixels; in Glide, passing Target.SIZE_ORIGINAL keeps the source size
     * instead.
     */
    @Override
    public ImageRequestOptions override(int overrideWidth, int overrideHeight) {
        return (ImageRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestOptions placeholder(int drawableRes) {
        return (ImageRequestOptions) super.placeholder(drawableRes);
    }

    @Override
    public ImageRequestOptions placeholder(Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    /**
     * The type parameter Y ties the stored value's type to the option's type at compile time.
     */
    @Override
    public <Y> ImageRequestOptions set(Option<Y> option, Y y) {
        return (ImageRequestOptions) super.set(option, y);
    }

    @Override
    public ImageRequestOptions signature(Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    /**
     * Glide accepts a multiplier only between 0 and 1 and throws IllegalArgumentException outside
     * that range.
     */
    @Override
    public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions format(DecodeFormat decodeFormat) {
        return (ImageRequestOptions) super.format(decodeFormat);
    }

    public ImageRequestOptions applyRequestOptions(BaseRequestOptions<?> other) {
        // Fields set on other are copied onto these options, exactly as apply does, and the result
        // is cast back to this type.
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    public ImageRequestOptions apply(BaseRequestOptions<?> other) {
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    public ImageRequestOptions lock() {
        // Locks through the base class, which marks the options as locked.
        return (ImageRequestOptions) super.lock();
    }

    @Override
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    /**
     * In Glide, autoClone locks these options and makes later modifying calls work on a clone
     * instead of on this object.
     */
    @Override
    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }
}
