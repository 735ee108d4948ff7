package app.sharing.auth;

/**
 * Callback of the QQ open SDK code in the app: told how a QQ or Qzone request ended.
 */
public interface UiListener {
    /** The request failed; the error carries the SDK's code and messages. */
    void onError(f error);
}
