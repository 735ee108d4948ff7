/*
 * Defines what shared content supplies: a title and description that may differ when isWechat is
 * true, a cover URL and a link. Being Serializable, an implementation can be put in an Intent or
 * Bundle.
 */
package app.share;

import java.io.Serializable;

public interface ShareInfo extends Serializable {

    /**
     *
     * @return 分享文字
     */
    public String getShareDescription(boolean isWechat);

    /**
     *
     * @return 标题
     */
    public String getShareTitle(boolean isWechat);

    /**
     *
     * @return 分享封面
     */
    public String getShareCoverUrl();

    /**
     *
     * @return 分享链接
     */
    public String getShareUrl();

}
