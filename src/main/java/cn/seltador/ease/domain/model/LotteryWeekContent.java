/*
 * Weekly lottery result with a win flag and an image; it counts as empty when the image is
 * missing.
 */
package cn.seltador.ease.domain.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import app.util2.DateTimeUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LotteryWeekContent implements Serializable {

    private static final long serialVersionUID = 4454193553491432026L;
    // 是否中奖
    public boolean isLottery;
    // 中奖图
    public String lotteryImg;

    public boolean isEmpty() {
        return TextUtils.isEmpty(lotteryImg);
    }

    /**
     * Comes from DateTimeUtils.lastWeekKey rather than JSON, so it does not depend on any field of
     * this object.
     */
    public long getId() {
        return DateTimeUtils.lastWeekKey();
    }
}
