/*
 * When run, starts album playback of the captured ContentBean's voiceContent through
 * MusicPlayer.playAlbum with the captured tag. It then passes that voice content and playAlbum's
 * success flag to the host activity. The fragment's activity must implement PlayerView2, or the
 * cast throws ClassCastException.
 */
package app.topmenu.action;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.topmenu.TopMenuFragment;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

public final class SaveVoiceContentTask implements Runnable {
    public final TopMenuFragment fragment;
    public final ContentBean contentBean;
    public final String tag;
    public SaveVoiceContentTask(TopMenuFragment fragment, ContentBean contentBean, String tag) {
        this.fragment = fragment;
        this.contentBean = contentBean;
        this.tag = tag;
    }
    @Override
    public void run() {
        Fragment fragment = this.fragment;
        ContentBean contentBean = this.contentBean;
        String tag = this.tag;
        boolean success = MusicPlayer.playAlbum(contentBean.voiceContent, null, tag);
        ((PlayerView2)fragment.getActivity()).playVoiceContent(contentBean.voiceContent, success);
    }
}
