/*
 * Callback through which adapters receive list data, titles, ads, VIP ads, login state and the
 * playing track. Every method has an empty default, so an implementer overrides only the updates
 * it needs. T is the data type for onDataChanged, setItems and updateListSync.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.service.MusicPlaybackTrack;

public interface AdCallback<T> {
    default void onAd(AdBean data) {}

    default void onDataChanged(T data) {}

    default void onLoginChanged(Boolean data) {}

    default void onTitle(String title) {}

    default void onTrackChanged(MusicPlaybackTrack data) {}

    default void onVipAd(VipAdBean data) {}

    default void onVipAdUpdated(VipAdBean data) {}

    default void setItems(T data) {}

    default void updateListSync(T data) {}
}
