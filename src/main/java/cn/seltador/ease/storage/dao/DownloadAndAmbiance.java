/*
 * Pairs an ambiance with its download row and derives display state from both: whether its media
 * is fully downloaded, whether it counts as received, and whether it is shown locked for the
 * current user.
 */
package cn.seltador.ease.storage.dao;

import cn.seltador.ease.domain.model.Ambiance;

import java.util.Objects;

import app.common.state.AccountManager;
import app.common.state.UserSession;

public class DownloadAndAmbiance {
    public Ambiance ambiance;
    public Download download;

    /**
     * Requires both halves present and the video, audio and image flags set; the voice flags are
     * not checked.
     */
    public boolean isDownloadComplete() {
        return ambiance != null && download != null && download.video && download.audio && download.image;
    }


    public boolean isReceived() {
        // An ambiance that is not a reward always counts as received; otherwise the download's
        // received flag decides, and with both halves null the result is false.
        if (ambiance != null) {
            if (!ambiance.isReward())
                return true;
        }
        if (download != null)
            return download.received;
        return false;
    }

    public boolean showLock() {
        // Locks only when the user is not VIP, hasTotalSpendOut holds and the ambiance is VIP; in
        // every other case the result is false.
        if (UserSession.getInstance().isNotVip() && AccountManager.getInstance().hasTotalSpendOut()) {
            return ambiance != null && ambiance.isVip();
        } else {
            if (ambiance != null && ambiance.isVip()) {
                Objects.requireNonNull(UserSession.getInstance());
            }
            return false;
        }
    }
}
