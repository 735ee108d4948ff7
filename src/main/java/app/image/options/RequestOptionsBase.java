/*
 * One method, override(int size), which returns the same interface so calls can chain.
 */
package app.image.options;

/**
 * Label of com.bumptech.glide.request.BaseRequestOptions as the type of a builder being set up;
 * its implementation is {@link app.image.ImageRequest}.
 */
public interface RequestOptionsBase {
    RequestOptionsBase override(int size);
}
