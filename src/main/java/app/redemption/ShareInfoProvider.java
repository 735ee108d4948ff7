/*
 * Supplies fixed share text: the same title and description whatever the timeline flag, and null
 * for both the URL and the cover URL. The constructor does not keep the binder it receives.
 */
package app.redemption;

import cn.seltador.ease.ui.redemption.ShareLinkSheetFragment;

import app.share.ShareInfo;

public class ShareInfoProvider implements ShareInfo {

    public ShareInfoProvider(ShareLinkSheetFragment.ShareBinder binder) {
    }

    @Override
    public String getShareDescription(boolean timeline) {
        return "专业减压助眠音频，觅得内心安宁";
    }

    @Override
    public String getShareTitle(boolean timeline) {
        return "接收好友送你的14天会员礼物";
    }

    @Override
    public String getShareUrl() {
        return null;
    }

    @Override
    public String getShareCoverUrl() {
        return null;
    }
}
