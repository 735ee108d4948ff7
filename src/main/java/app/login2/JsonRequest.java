package app.login2;

import org.json.JSONObject;

public class JsonRequest extends BaseJsonRequest {
    /**
     * A null JSON object yields a null body string, so getBodyBytes returns null.
     */
    public JsonRequest(String url, JSONObject jsonRequest, ApiResponse.SuccessListener listener, ApiResponse.ErrorListener errorListener) {
        // method 0 without a body, 1 with a JSON body
        super(jsonRequest == null ? 0 : 1, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }
}
