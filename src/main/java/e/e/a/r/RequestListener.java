package e.e.a.r;

/**
 * Second obfuscated label of com.bumptech.glide.request.RequestListener.
 */
public interface RequestListener<R> extends com.bumptech.glide.request.RequestListener<R> {
}
