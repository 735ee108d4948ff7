/*
 * JSON-mapped entry of an invite ranking: nickname, avatar, number of invites, days gained and the
 * current user's rank. Unknown fields are ignored.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FissionTop implements Serializable {
    private static final long serialVersionUID = 5081078790220857031L;

    public String nickname;
    // 头像
    public String avatar;
    // 邀请人数
    public long inviteNumber;
    // 获取天数
    public long totalGainDays;
    // 我的排名
    public long myRank;
}
