package app.ui.adapter;

import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.service.MusicPlaybackTrack;

/**
 * Callback set for adapters that receive ad, data, login, title and track updates from their host.
 */
public interface AdCallback<T> {
    void onAd(AdBean data);

    void onDataChanged(T data);

    void onLoginChanged(Boolean data);

    void onTitle(String title);

    void onTrackChanged(MusicPlaybackTrack data);

    void onVipAd(VipAdBean data);

    void onVipAdUpdated(VipAdBean data);
}
