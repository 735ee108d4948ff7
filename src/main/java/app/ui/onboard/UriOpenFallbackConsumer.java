/*
 * Behaves exactly like UriOpenConsumer: it parses the string into a Uri and passes it to
 * BackgroundMusicController.playIfChanged.
 */
package app.ui.onboard;

import android.net.Uri;

import java.util.function.Consumer;

import app.util2.BackgroundMusicController;

public final class UriOpenFallbackConsumer implements Consumer {
    public static final UriOpenFallbackConsumer INSTANCE = new UriOpenFallbackConsumer();

    @Override
    public final void accept(Object obj) {
        BackgroundMusicController.playIfChanged(Uri.parse((String) obj));
    }
}
