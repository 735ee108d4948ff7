/*
 * Gives each ImageView passed in SeekBackListener.instance as its click handler; one shared
 * INSTANCE is enough since the consumer keeps no state.
 */
package app.player.listener;

import android.widget.ImageView;

import java.util.function.Consumer;

public final class InitClickConsumer implements Consumer {
    public static final InitClickConsumer INSTANCE = new InitClickConsumer();

    @Override
    public final void accept(Object obj) {
        ImageView it = (ImageView) obj;
        it.setOnClickListener(SeekBackListener.instance);
    }
}
