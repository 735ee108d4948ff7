/*
 * Supplies the share text. The title and the description are each a fixed string, returned the
 * same whether isLongClip is true or false. The constructor's listener argument is not stored.
 */
package app.me.ui;

import cn.seltador.ease.ui.me.ShareLinkSheetFragment;

import app.share.ShareInfo;

public class ShareInfoProvider implements ShareInfo {

    public ShareInfoProvider(ShareLinkSheetFragment.LinkShareListener listener) {

    }

    @Override
    public String getShareTitle(boolean isLongClip) {
        return "和我一起听助眠减压APP吧";
    }

    @Override
    public String getShareDescription(boolean isLongClip) {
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
