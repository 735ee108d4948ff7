/*
 * Jackson fills orderInfoStr from the server's JSON and ignores other keys; a missing key leaves
 * it null.
 */
package cn.seltador.ease.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An Alipay order the server prepared: the signed order string handed to the Alipay SDK.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AliPayBean {
    public String orderInfoStr;

    public String getOrderInfoStr() {
        return orderInfoStr;
    }
}
