/*
 * Jackson fills the fields by JSON key; the key package, a Java keyword, lands in packageValue
 * through @JsonProperty. Unknown keys are ignored, and keys the server leaves out stay null, or
 * false for pureContract.
 */
package cn.seltador.ease.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A WeChat Pay order the server prepared: the PayReq fields, or for a contract (auto-renew)
 * signing only the pre-entrust web id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WxPayBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    @JsonProperty("package")
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String preEntrustwebId;
    public boolean pureContract;

    public boolean isPureContract() {
        return pureContract;
    }
}
