/*
 * Observes a string value and, only when it is non-null, passes it to UriOpenConsumer to play as
 * background music.
 */
package app.ui.onboard;

import java.util.Optional;
import androidx.lifecycle.Observer;

public final class OnBoardUriOptionalConsumer implements Observer {
    public static final OnBoardUriOptionalConsumer INSTANCE = new OnBoardUriOptionalConsumer();

    @Override
    public final void onChanged(Object obj) {
        Optional.ofNullable((String) obj).ifPresent(UriOpenConsumer.INSTANCE);
    }

}
