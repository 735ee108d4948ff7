/*
 * Holds the shared-membership user limit and the list of shared users read from JSON, and derives
 * from them how many slots are used and how many remain.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FamilyVipInfo {
    // 共享用户上限
    public int familyNum;
    // 共享用户信息
    public List<FamilyVipRelationInfo> relationInfo;

    public int used() {
        return relationInfo != null ? relationInfo.size() : 0;
    }

    /**
     * Clamped at 0, so a limit of 2 with 3 relations gives 0 rather than -1.
     */
    public int remain() {
        return Math.max(0, familyNum - used());
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FamilyVipRelationInfo {
        // 有效期
        public Date endTime;
        // 手机号码
        public String phone;

        public String getVipEndDate() {
            // Formats as year-month-day with a new formatter on each call, in the default time
            // zone; a missing endTime gives null.
            return endTime != null ? new SimpleDateFormat("yyyy-MM-dd").format(endTime) : null;
        }
    }

}
