/*
 * JSON-mapped gift code with a flag telling whether it has already been redeemed.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftCodeBean implements Serializable {

    private static final long serialVersionUID = 7658541139884153335L;
    // 是否已兑换
    public boolean isExchange;
    public String code;

}
