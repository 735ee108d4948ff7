/*
 * Builder type that j's load methods return; the constructor passes the transcode class, the
 * builder Glide made and its manager straight to app.image.i.
 */
package e.e.a;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Second obfuscated label of com.bumptech.glide.RequestBuilder: the builder the wrapped
 * RequestManager ({@link j}) makes, a copy of Glide's own with the calls of {@link app.image.i}.
 */
public class i<T> extends app.image.i<T> {
    public i(Class<T> transcodeClass, RequestBuilder<?> other, RequestManager manager) { super(transcodeClass, other, manager); }
}
