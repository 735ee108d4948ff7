/*
 * Listener for sharing results whose b reports an error by calling onError with it.
 */
package e.p.d;

import app.sharing.auth.UiListener;
import app.sharing.auth.f;

/**
 * Obfuscated label of the QQ open SDK's listener, app.sharing.auth.UiListener; {@link #b} is
 * onError.
 */
public interface d extends UiListener {
    default void b(f error) { onError(error); }
}
