/*
 * Shared stateless Consumer that sets a Drawable's tint mode to ADD; a non-Drawable argument
 * throws ClassCastException.
 */
package app.vip.callback;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

public final class TintModeConsumer implements Consumer {
    public static final TintModeConsumer INSTANCE = new TintModeConsumer();

    @Override
    public final void accept(Object it) {
        ((Drawable)it).setTintMode(PorterDuff.Mode.ADD);
    }
    
}
