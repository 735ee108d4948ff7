/*
 * Applies one fixed enabled flag, chosen at construction, to every ImageView it is handed, so one
 * instance can serve many views.
 */
package app.player.listener;

import android.widget.ImageView;

import java.util.function.Consumer;

public final class EnableConsumer implements Consumer<ImageView>{

    public final boolean enabled;

    public EnableConsumer(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(ImageView imageView) {
        imageView.setEnabled(enabled);
    }
}
