/*
 * Pairs a media id with the reasons given for leaving it. The constructor stores the passed list
 * reference directly.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LeaveReason {
    // 媒体ID
    public long mediaId;
    // 原因
    public List<String> reasons;
    public LeaveReason(long mediaId, List<String> reasons){
        this.mediaId = mediaId;
        this.reasons = reasons;
    }
}
