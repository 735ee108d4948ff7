/*
 * Supplies fixed share text for the birthday gift link: the same Chinese title and description
 * whatever isShareTeam is, and null for both cover URL and link. The listener passed to the
 * constructor is not kept.
 */
package app.ui.birthday.share;

import cn.seltador.ease.ui.birthday.ShareLinkSheetFragment;

import app.share.ShareInfo;

public class ShareContentProvider implements ShareInfo {

    public ShareContentProvider(ShareLinkSheetFragment.ShareListener listener){}

    @Override
    public String getShareTitle(boolean isShareTeam) {
        return "接收好友送你的7天会员礼物";
    }

    @Override
    public String getShareDescription(boolean isShareTeam) {
        return "专业减压助眠音频，觅得内心安宁";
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
