/*
 * Subclasses supply the body and content type and clear their own listeners. The base only keeps
 * method, URL and error listener, and logs progress steps.
 */
package app.login2;

import android.util.Log;

/**
 * A request of the login SDK's small HTTP queue: method, URL, body and the error listener; the
 * delivery marks its progress and finishes it.
 */
public abstract class Request {
    public final int method;
    public final String url;
    public ApiResponse.ErrorListener errorListener;
    /**
     * Public and never set here, so whatever delivers the response keeps it current.
     */
    public boolean responseDelivered;

    public Request(int method, String url, ApiResponse.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public abstract byte[] getBody();

    public abstract byte[] getBodyBytes();

    public abstract String getBodyContentType();

    public abstract void clearListeners();

    /** Logs a step of the request's life, e.g. "post-response". */
    public void addMarker(String tag) {
        // Logs at debug level under the tag Volley: the step name, a space, then the URL.
        Log.d("Volley", LogFormatter.format("%s %s", tag, url));
    }

    /** Ends the request: no callback reaches its listeners afterwards. */
    public void finish(String tag) {
        addMarker(tag);
        // Runs after the marker, so the end step is logged before the listeners go.
        clearListeners();
    }
}
