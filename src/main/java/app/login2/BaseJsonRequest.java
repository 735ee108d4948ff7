/*
 * Base for requests whose body is a JSON string: it holds the body and success listener, encodes
 * the body as UTF-8 bytes and declares a JSON content type, while delivery code reads the listener
 * field to report results.
 */
package app.login2;

import android.util.Log;

import java.io.UnsupportedEncodingException;

public abstract class BaseJsonRequest extends Request {
    public static final String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");
    public final String body;
    public ApiResponse.SuccessListener listener;

    @Override
    public byte[] getBody() {
        return getBodyBytes();
    }

    @Override
    public byte[] getBodyBytes(){
        byte[] body = null;
        try {
            // A null body gives null rather than an empty array.
            body = this.body == null ? null : this.body.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            Log.wtf("Volley", LogFormatter.format("Unsupported Encoding while trying to get the bytes of %s using %s", this.body, "utf-8"));
            return null;
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    public void clearListeners() {
        // Once both listeners are cleared, a later delivery finds them null and reports nothing.
        this.errorListener = null;
        this.listener = null;
    }

    public BaseJsonRequest(int method, String url, String requestBody, ApiResponse.SuccessListener listener, ApiResponse.ErrorListener errorListener) {
        super(method, url,errorListener);
        this.listener = listener;
        this.body = requestBody;
    }
}
