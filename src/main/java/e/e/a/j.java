/*
 * Thin wrapper over one Glide RequestManager: the load methods turn its builders into i builders
 * that carry the same manager, g cancels and clears a view's request, and o changes the manager's
 * defaults.
 */
package e.e.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Obfuscated label of com.bumptech.glide.RequestManager: wraps the manager Glide made, and wraps
 * the builders it returns as {@link i} so the obfuscated builder calls chain on them.
 */
public final class j {
    private final RequestManager manager;

    public j(RequestManager manager) { this.manager = manager; }

    public i<Drawable> l(String url) { return new i<>(Drawable.class, manager.load(url), manager); }

    public i<Drawable> i(Uri uri) { return new i<>(Drawable.class, manager.load(uri), manager); }

    public i<Drawable> j(Integer resourceId) { return new i<>(Drawable.class, manager.load(resourceId), manager); }

    public i<Bitmap> b() { return new i<>(Bitmap.class, manager.asBitmap(), manager); }

    public void g(View view) { manager.clear(view); }

    /**
     * Changes the wrapped manager itself, so the options apply to every later load through that
     * manager, whether from this wrapper or another over it; returns this so calls can chain.
     */
    public j o(RequestOptions options) { manager.setDefaultRequestOptions(options); return this; }
}
