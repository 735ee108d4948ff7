package app.data.evaluation;

/**
 * 网络请求错误
 */

public class ApiException extends Exception {
    public ApiException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int errorCode;
    public String message;

    /**
     * Only error codes 1002, 1003, 1006 and 1007 count as retryable; every other code, including
     * 0, returns false.
     */
    public boolean isRetryable(){
        return errorCode == 1002 || errorCode == 1003 ||errorCode == 1007 ||errorCode == 1006;
    }

    /**
     * The retryable codes are the network failures ApiClient's transformer maps (timeout, no
     * connection, HTTP error status, other I/O).
     */
    public boolean isNetworkError() {
        return isRetryable();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
