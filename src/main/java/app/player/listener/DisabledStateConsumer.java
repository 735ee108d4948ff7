/*
 * Sets each ImageView passed in to the inverse of the stored flag, so true disables it; any other
 * argument fails the cast.
 */
package app.player.listener;

import android.widget.ImageView;

import java.util.function.Consumer;

public final class DisabledStateConsumer implements Consumer {
    public final boolean disabled;

    public DisabledStateConsumer(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public final void accept(Object obj) {
        boolean disabled = this.disabled;
        ImageView it = (ImageView) obj;
        it.setEnabled(!disabled);
    }
}
