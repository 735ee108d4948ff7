/*
 * Holds the generic API envelope read from JSON.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Response<T> {
    /**
     * The JSON key "status" maps to code, while the JSON key "code" goes to innerCode; isSuccess
     * checks only this field and is true exactly when it is 200.
     */
    @JsonProperty("status")
    public int code;
    @JsonProperty("body")
    public T data;
    @JsonProperty("code")
    public String innerCode;
    @JsonProperty("msg")
    public String msg;

    public boolean isSuccess() {
        return this.code == 200;
    }
}
