/*
 * ImageView target that routes Glide's callbacks to its own methods: setResource goes to the
 * abstract a, onLoadFailed to Z and onLoadStarted to a0. Z and a0 default to the parent's
 * behavior, so an override replaces that behavior unless it calls super. The public field b gives
 * callers the same view the target holds.
 */
package e.e.a.r.j;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Obfuscated label of com.bumptech.glide.request.target.ImageViewTarget; subclasses implement
 * {@link #a} (setResource) and may override {@link #Z} (onLoadFailed) and {@link #a0} (onLoadStarted).
 */
public abstract class f<Z> extends ImageViewTarget<Z> {
    /** The target's view (ViewTarget.view). */
    public final ImageView b;

    public f(ImageView view) {
        super(view);
        b = view;
    }

    public abstract void a(Z resource);

    @Override
    protected void setResource(Z resource) { a(resource); }

    /** Sets the resource as ImageViewTarget's setResourceInternal does, without the animation step. */
    public void b(Z resource) { setResource(resource); }

    public void Z(Drawable errorDrawable) { super.onLoadFailed(errorDrawable); }

    @Override
    public void onLoadFailed(Drawable errorDrawable) { Z(errorDrawable); }

    public void a0(Drawable placeholder) { super.onLoadStarted(placeholder); }

    @Override
    public void onLoadStarted(Drawable placeholder) { a0(placeholder); }
}
