/*
 * Consumer that gives every ImageView passed to it the one shared SeekForwardListener as its click
 * listener; any other object fails the cast.
 */
package app.player.listener;

import android.widget.ImageView;

import java.util.function.Consumer;

public final class ImageClickBinder implements Consumer {
    public static final ImageClickBinder INSTANCE = new ImageClickBinder();

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((ImageView) obj).setOnClickListener(SeekForwardListener.instance);
    }
}
