/*
 * Consumer that sets a Drawable's tint mode to PorterDuff ADD. It keeps no state, so the single
 * INSTANCE can be shared.
 */
package app.vip.callback;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

public final class ImageTintConsumer implements Consumer {
    public ImageTintConsumer() {
    }


    @Override
    public final void accept(final Object o) {
        ((Drawable) o).setTintMode(PorterDuff.Mode.ADD);
    }


    public static final ImageTintConsumer INSTANCE = new ImageTintConsumer();

}
