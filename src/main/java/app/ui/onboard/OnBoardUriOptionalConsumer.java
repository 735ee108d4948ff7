package app.ui.onboard;

import java.util.Optional;

import m.p.q_2;

/**
 * Observer callback that ignores null values and otherwise starts the onboarding background music.
 */
public final class OnBoardUriOptionalConsumer implements q_2 {
    public static final OnBoardUriOptionalConsumer INSTANCE = new OnBoardUriOptionalConsumer();

    @Override
    public final void a(Object obj) {
        Optional.ofNullable((String) obj).ifPresent(UriOpenConsumer.INSTANCE);
    }

}
