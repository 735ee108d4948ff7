/*
 * Supplies fixed Chinese share text for an invitation gift through ShareInfo. Both text methods
 * ignore isTimeLine, and the cover image and share URL are null.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import app.share.ShareInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Fission implements ShareInfo, Serializable {
    private static final long serialVersionUID = 1514009326649874251L;

    @Override
    public String getShareTitle(boolean isTimeLine) {
        return "接收好友送你的7天会员礼物";
    }

    @Override
    public String getShareDescription(boolean isTimeLine) {
        return "专业减压助睡音频，觅得内心安宁";
    }

    @Override
    public String getShareCoverUrl() {
        return null;
    }

    @Override
    public String getShareUrl() {
        return null;
    }
}
