/*
 * Consumer from java.util.function, used with Optional.ifPresent in AppBarOffsetListener, that
 * applies its fixed tint color to each Drawable passed in.
 */
package app.masterclass.listener;

import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

public final class TintConsumer implements Consumer {
    public final int tint;

    public TintConsumer(int tint) {
        this.tint = tint;
    }

    @Override
    public final void accept(Object ico) {
        Drawable drawable = (Drawable) ico;
        drawable.setTint(this.tint);
    }
}
