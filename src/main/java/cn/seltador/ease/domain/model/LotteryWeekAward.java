/*
 * Weekly lottery award whose type is matched against "normal" or "family" and checked against its
 * day and member counts.
 */
package cn.seltador.ease.domain.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LotteryWeekAward implements Serializable {

    private static final long serialVersionUID = 6210884435761940478L;
    // 类型
    public String type;
    // 天数
    public int days;
    // 家庭成员数量
    public int familyNum;

    /**
     * Empty when neither check holds, e.g. type "normal" with 0 days.
     */
    public boolean isEmpty() {
        return !isNormal() && !isFamily();
    }

    public boolean isNormal() {
        return TextUtils.equals("normal", type) && days > 0;
    }

    public boolean isFamily() {
        // Needs a positive product of members and days, e.g. 3 members × 7 days = 21.
        return TextUtils.equals("family", type) && familyNum * days > 0;
    }

}
