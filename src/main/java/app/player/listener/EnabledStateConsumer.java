/*
 * Sets each ImageView passed in to the stored enabled flag, the counterpart of
 * DisabledStateConsumer; any other argument fails the cast.
 */
package app.player.listener;

import android.widget.ImageView;

import java.util.function.Consumer;

public final class EnabledStateConsumer implements Consumer {
    public final boolean enabled;

    public EnabledStateConsumer(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object obj) {
        boolean enabled = this.enabled;
        ImageView it = (ImageView) obj;
        it.setEnabled(enabled);
    }
}
