/*
 * Static bind entry points that each take an AdCallback and one update: an ad, a VIP ad, a login
 * state, a VIP ad state or a playing track. The list adapters here pass themselves in from onVipAd
 * and onLoginChanged.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.service.MusicPlaybackTrack;

public final class AdBinder {
    public static void bindAd(AdCallback listener, AdBean data) {
    }

    public static void bindVipAd(AdCallback listener, VipAdBean data) {
    }

    public static void bindLoginState(AdCallback listener, Boolean data) {
    }

    public static void bindVipAdState(AdCallback listener, VipAdBean data) {
    }

    public static void bindTrack(AdCallback listener, MusicPlaybackTrack data) {
    }
}
