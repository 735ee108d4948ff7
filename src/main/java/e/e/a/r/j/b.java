/*
 * Bitmap ImageView target with a as the hook for setting the bitmap: setResource calls a, and a
 * defaults to the parent's setResource, so an override that skips super keeps the bitmap from the
 * view.
 */
package e.e.a.r.j;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Obfuscated label of com.bumptech.glide.request.target.BitmapImageViewTarget; subclasses may
 * override {@link #a} (setResource).
 */
public class b extends BitmapImageViewTarget {
    public b(ImageView view) { super(view); }

    public void a(Bitmap resource) { super.setResource(resource); }

    @Override
    protected void setResource(Bitmap resource) { a(resource); }
}
