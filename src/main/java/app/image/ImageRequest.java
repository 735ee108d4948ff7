/*
 * The builder type ImageLoader returns. It keeps every RequestBuilder method and only narrows
 * override(int), so chains stay typed as ImageRequest and RequestOptionsBase is satisfied.
 */
package app.image;

import com.bumptech.glide.RequestBuilder;

import app.image.options.RequestOptionsBase;

/**
 * Label of com.bumptech.glide.RequestBuilder for the builders {@link ImageLoader} makes: a copy
 * of Glide's own builder.
 */
public class ImageRequest<T> extends RequestBuilder<T> implements RequestOptionsBase {
    public ImageRequest(Class<T> transcodeClass, RequestBuilder<?> other) { super(transcodeClass, other); }

    @Override
    public ImageRequest<T> override(int size) { return (ImageRequest<T>) super.override(size); }
}
