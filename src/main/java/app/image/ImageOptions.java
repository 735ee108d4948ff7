/*
 * Two factories: default RequestOptions with nothing set, and Glide's ready-made center-crop
 * options, for callers to apply to requests.
 */
package app.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * Label of com.bumptech.glide.request.RequestOptions' static factories.
 */
public final class ImageOptions {
    public static RequestOptions defaultOptions() { return new RequestOptions(); }

    public static RequestOptions withCenterCrop() { return RequestOptions.centerCropTransform(); }
}
