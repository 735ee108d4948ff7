/*
 * Mirror of the enable consumer: each ImageView it receives is set to the opposite of the stored
 * flag, so true disables and false enables.
 */
package app.player.listener;

import android.widget.ImageView;

import java.util.function.Consumer;

public final class InverseEnableConsumer implements Consumer<ImageView>{

    public final boolean enabled;

    public InverseEnableConsumer(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(ImageView imageView) {
        imageView.setEnabled(!enabled);
    }
}
