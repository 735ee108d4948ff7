package e.e.a.r;

import com.bumptech.glide.request.RequestListener;

/**
 * Obfuscated label of com.bumptech.glide.request.RequestListener.
 */
public interface f<R> extends RequestListener<R> {
}
