/*
 * One method pairing a request with its ApiResponse for delivery.
 */
package app.login2;

/**
 * Hands a parsed response (or error) of a request to its listeners.
 */
public interface ResponseDelivery {
    void postResponse(Request request, ApiResponse response);
}
