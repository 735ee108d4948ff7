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

/**
 * Options subclass whose overrides return ImageRequestOptions so chained calls keep this type;
 * every override must cast or return this.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public BaseRequestOptions e(Class<?> resourceClass) {
        return (ImageRequestOptions) super.e(resourceClass);
    }

    @Override
    public BaseRequestOptions f(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.f(strategy);
    }

    @Override
    public BaseRequestOptions d_4() {
        return (ImageRequestOptions) super.d_4();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone uses d_4 rather than Object.clone, so it never throws CloneNotSupportedException
        // from here.
        return (ImageRequestOptions) super.d_4();
    }

    @Override
    public BaseRequestOptions x(boolean flag) {
        return (ImageRequestOptions) super.x(flag);
    }

    @Override
    public BaseRequestOptions y(Transformation<Bitmap> transformation) {
        // Passing true to z requires the transformation rather than making it optional.
        return (ImageRequestOptions) z(transformation, true);
    }

    @SafeVarargs
    @Override
    public final BaseRequestOptions C(Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.C(transformations);
    }

    @Override
    public BaseRequestOptions D(boolean flag) {
        return (ImageRequestOptions) super.D(flag);
    }

    @Override
    public BaseRequestOptions g(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestOptions) super.g(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions p(int overrideWidth, int overrideHeight) {
        return (ImageRequestOptions) super.p(overrideWidth, overrideHeight);
    }

    @Override
    public BaseRequestOptions q(int drawableRes) {
        return (ImageRequestOptions) super.q(drawableRes);
    }

    @Override
    public BaseRequestOptions r(Drawable drawable) {
        return (ImageRequestOptions) super.r(drawable);
    }

    @Override
    public BaseRequestOptions s(Priority priority) {
        return (ImageRequestOptions) super.s(priority);
    }

    @Override
    public <Y> BaseRequestOptions u(Option<Y> option, Y y) {
        return (ImageRequestOptions) super.u(option, y);
    }

    @Override
    public BaseRequestOptions v(Key key) {
        return (ImageRequestOptions) super.v(key);
    }

    @Override
    public BaseRequestOptions w(float sizeMultiplier) {
        return (ImageRequestOptions) super.w(sizeMultiplier);
    }

    @Override
    public BaseRequestOptions h(DecodeFormat decodeFormat) {
        return (ImageRequestOptions) super.h(decodeFormat);
    }

    /**
     * Typed wrapper used by ImageRequestManager to turn plain RequestOptions into this subclass.
     */
    public ImageRequestOptions applyRequestOptions(BaseRequestOptions<?> other) {
        return (ImageRequestOptions) super.a(other);
    }

    @Override
    public BaseRequestOptions a(BaseRequestOptions other) {
        return (ImageRequestOptions) super.a(other);
    }

    @Override
    public BaseRequestOptions j() {
        // Sets the flag directly without the base class locking checks.
        t = true;
        return this;
    }

    @Override
    public BaseRequestOptions k() {
        return (ImageRequestOptions) super.k();
    }

    @Override
    public BaseRequestOptions l() {
        return (ImageRequestOptions) super.l();
    }

    @Override
    public BaseRequestOptions m() {
        return (ImageRequestOptions) super.m();
    }

    @Override
    public BaseRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }
}
