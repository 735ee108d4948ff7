/*
 * Error type built from a NetworkResponse that adds no behavior beyond its base class.
 */
package app.login2;

/**
 * 错误类
 *
 */
public  class RequestError extends BaseRequestError {
    public RequestError(NetworkResponse res) {
        super(res);
    }

    @Override
    public String getMessage() {

        return super.getMessage();
    }
}
