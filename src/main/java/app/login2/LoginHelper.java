/*
 * Holds one adapter fixed at construction; the class makes no calls of its own.
 */
package app.login2;

/**
 * Ties the login SDK's callbacks to the adapter that forwards them to the app's listener.
 */
public class LoginHelper {
    public final LoginListenerAdapter adapter;

    public LoginHelper(LoginListenerAdapter adapter) {
        this.adapter = adapter;
    }
}
