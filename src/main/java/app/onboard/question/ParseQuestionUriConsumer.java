/*
 * Consumer, shared through INSTANCE, that parses a string into a Uri and passes it to
 * BackgroundMusicController.play.
 */
package app.onboard.question;

import android.net.Uri;

import app.util2.BackgroundMusicController;

import java.util.function.Consumer;

public final class ParseQuestionUriConsumer implements Consumer {
    public static final ParseQuestionUriConsumer INSTANCE = new ParseQuestionUriConsumer();

    @Override
    public final void accept(Object obj) {
        // The input must be a String, or the cast throws ClassCastException.
        String uri = (String) obj;
        BackgroundMusicController.play(Uri.parse(uri));
    }
}
