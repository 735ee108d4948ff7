package app.login2;

/**
 * Holds either a parsed result or an error, never both; consumers must test error, not result,
 * because result may legitimately be null.
 */
public class ApiResponse {
    public final Object result;
    public final BaseRequestError error;
    public final Cache.Entry cacheEntry;
    /**
     * Defaults to false so delivery finishes the request; set true to keep the request open for a
     * later response.
     */
    public boolean intermediate = false;


    /**
     * Callback interface for delivering parsed responses.
     */
    public interface SuccessListener {
        /**
         * Called when a response is received.
         */
        void onSuccess(Object response);
    }

    /**
     * Callback interface for delivering error responses.
     */
    public interface ErrorListener {
        /**
         * Callback method that an error has been occurred with the
         * provided error code and optional user-readable message.
         */
        void onError(BaseRequestError error);
    }
    /**
     * Error responses carry no result and no cache entry.
     */
    public ApiResponse(BaseRequestError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    public ApiResponse(Object result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }


}
