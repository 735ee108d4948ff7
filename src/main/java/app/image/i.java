/*
 * Adds short-named aliases over Glide's RequestBuilder. Each forwards to one builder call and
 * casts the result to e.e.a.i, so chains built with these names keep that type. The terminal calls
 * into and submit return Glide's targets without a cast. B records the RequestManager given at
 * construction.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Obfuscated label of com.bumptech.glide.RequestBuilder. Its instances are {@link e.e.a.i}
 * (the builder's second label, made by the wrapped RequestManager {@link e.e.a.j}), so each call
 * returns that; the real calls return this builder.
 */
public abstract class i<T> extends RequestBuilder<T> {
    /** The RequestManager that made this builder. */
    public final RequestManager B;

    protected i(Class<T> transcodeClass, RequestBuilder<?> other, RequestManager manager) {
        super(transcodeClass, other);
        B = manager;
    }

    /**
     * into(ImageView) picks the view target from the transcode class and applies the view's scale
     * type when no transform is set.
     */
    public ViewTarget<ImageView, T> L(ImageView view) { return into(view); }

    /**
     * Returns the same target that was passed in.
     */
    public <Y extends Target<T>> Y I(Y target) { return into(target); }

    /**
     * submit() with no size loads at the original size and returns a future; block on it only off
     * the main thread.
     */
    public FutureTarget<T> V() { return submit(); }

    public e.e.a.i<T> Q(String url) { return (e.e.a.i<T>) load(url); }

    public e.e.a.i<T> E(RequestListener<T> listener) { return (e.e.a.i<T>) listener(listener); }

    public e.e.a.i<T> M(RequestListener<T> listener) { return (e.e.a.i<T>) addListener(listener); }

    public e.e.a.i<T> W(TransitionOptions<?, ? super T> options) { return (e.e.a.i<T>) transition(options); }

    /**
     * The argument must also be an e.e.a.r.g, or the cast throws ClassCastException.
     */
    public e.e.a.i<T> a(e.e.a.r.a<?> options) { return (e.e.a.i<T>) apply((e.e.a.r.g) options); }

    public e.e.a.i<T> o(int size) { return (e.e.a.i<T>) override(size); }

    public e.e.a.i<T> p(int width, int height) { return (e.e.a.i<T>) override(width, height); }

    public e.e.a.i<T> q(int resourceId) { return (e.e.a.i<T>) placeholder(resourceId); }

    public e.e.a.i<T> r(Drawable drawable) { return (e.e.a.i<T>) placeholder(drawable); }

    public e.e.a.i<T> f(DiskCacheStrategy strategy) { return (e.e.a.i<T>) diskCacheStrategy(strategy); }
}
