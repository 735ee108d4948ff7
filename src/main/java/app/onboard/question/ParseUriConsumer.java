/*
 * Consumer, shared through INSTANCE, that parses the given String into a Uri and plays it as
 * background music.
 */
package app.onboard.question;

import android.net.Uri;

import app.util2.BackgroundMusicController;

import java.util.function.Consumer;

public final class ParseUriConsumer implements Consumer {
    public static final ParseUriConsumer INSTANCE = new ParseUriConsumer();

    @Override
    public final void accept(Object obj) {
        BackgroundMusicController.play(Uri.parse((String) obj));
    }
}
