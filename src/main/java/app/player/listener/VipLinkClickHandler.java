/*
 * Any link click in the rich text opens the VIP center for the content currently playing in
 * MusicPlayer; the clicked link text is not consulted.
 */
package app.player.listener;

import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.widget.HostFixedRichText;

import app.util2.MusicPlayer;

public class VipLinkClickHandler implements HostFixedRichText.OnLinkClickListener {
    public final AudioPlayerFragment fragment;

    public VipLinkClickHandler(AudioPlayerFragment audioPlayerFragment) {
        this.fragment = audioPlayerFragment;
    }

    @Override // cn.seltador.ease.widget.HostFixedRichText.OnLinkClickListener
    public boolean onLinkClick(String str) {
        VipCenterActivity.launchWithIdAndTrial(this.fragment.getContext(), true, MusicPlayer.getCurrentContentId(), true);
        // true is returned for every link, whatever its text.
        return true;
    }
}
