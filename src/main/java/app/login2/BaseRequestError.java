/*
 * Created with no message or cause, so getMessage returns null; the response is the only detail it
 * carries.
 */
package app.login2;

/**
 * A failed request of the login SDK's HTTP queue, with the network answer that came back.
 */
public class BaseRequestError extends Exception {
    public final NetworkResponse networkResponse;

    public BaseRequestError(NetworkResponse networkResponse) {
        this.networkResponse = networkResponse;
    }
}
