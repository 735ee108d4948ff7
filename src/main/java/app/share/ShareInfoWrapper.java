package app.share;

import cn.seltador.ease.domain.model.Share;

/**
 * 分享信息包装器
 * <p>
 * 用 Share 的 h5Url 替换分享链接
 *
 */
public class ShareInfoWrapper implements ShareInfo {

    /**
     * Share must be non-null; h5Url is read once here, so later changes to share are not seen.
     */
    public static ShareInfoWrapper of(ShareInfo delegate, Share share) {
        ShareInfoWrapper shareInfoWrapper = new ShareInfoWrapper();
        shareInfoWrapper.shareUrl = share.h5Url;
        shareInfoWrapper.content = share.h5Url;
        shareInfoWrapper.delegate = delegate;
        return shareInfoWrapper;
    }

    public ShareInfo delegate;
    public String shareUrl;
    /** The text shared after the title when the link goes out as plain text: the link. */
    public String content;

    /**
     * Every getter except getShareUrl forwards to delegate, which therefore must be non-null.
     */
    @Override
    public String getShareCoverUrl() {
        return delegate.getShareCoverUrl();
    }

    @Override
    public String getShareDescription(boolean isWechat) {
        return delegate.getShareDescription(isWechat);
    }

    @Override
    public String getShareTitle(boolean isWechat) {
        return delegate.getShareTitle(isWechat);
    }

    @Override
    public String getShareUrl() {
        // This returns the stored h5Url, even when it is null, instead of the delegate's link.
        return shareUrl;
    }

}
