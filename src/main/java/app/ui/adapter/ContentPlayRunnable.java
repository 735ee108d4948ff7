/*
 * Runnable that starts album playback for a ContentBean's voiceContent through MusicPlayer, then
 * reports the result to the hosting activity.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.item.ItemFragment;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

public final class ContentPlayRunnable implements Runnable {

    public final ItemFragment fragment;
    public final ContentBean bean;
    public final String tag;

    public ContentPlayRunnable(ItemFragment fragment, ContentBean bean, String tag) {
        this.fragment = fragment;
        this.bean = bean;
        this.tag = tag;
    }

    @Override
    public void run() {
        // playAlbum must run first because its boolean result is passed on. The fragment must be
        // attached to an activity that is a PlayerView2, or the cast or the call fails.
        boolean played = MusicPlayer.playAlbum(bean.voiceContent, null, tag);
        ((PlayerView2) fragment.getActivity()).playVoiceContent(bean.voiceContent, played);
    }
}
