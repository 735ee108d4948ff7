/*
 * Consumer that sets a Drawable's tint mode to PorterDuff ADD. It keeps no state, so the single
 * INSTANCE can be shared.
 */
package app.vip.callback;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

public final class IconTintConsumer implements Consumer {
    public IconTintConsumer() {
    }


    @Override
    public final void accept(final Object o) {
        ((Drawable) o).setTintMode(PorterDuff.Mode.ADD);
    }


    public static final IconTintConsumer INSTANCE = new IconTintConsumer();

}
