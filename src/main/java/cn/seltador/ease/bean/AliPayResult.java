/*
 * Copies the three entries of the Alipay SDK's result map into immutable fields at construction,
 * so later changes to the map do not reach them.
 */
package cn.seltador.ease.bean;

import java.util.Map;

/**
 * The result map the Alipay SDK hands back (resultStatus, result, memo).
 */
public class AliPayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    /**
     * An absent key leaves its field null.
     */
    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
