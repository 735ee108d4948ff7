package app.player.listener;

import android.text.TextUtils;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

import m.p.q_2;

import app.base.PlayerHost;
import app.util2.MusicPlayer;

public class PlayerActionObserver implements q_2<String> {

    public final AudioPlayerFragment fragment;

    public PlayerActionObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String s) {
        // Both "buyFree" and "play" pause playback outside the trial; "download" requires an
        // unlocked host and a content id above 0.
        if (!TextUtils.isEmpty(s)) {
            if ("buyFree".equals(s)) {
                AudioPlayerFragment.pauseIfPlayingOutsideTrial(this.fragment);
            } else if ("download".equals(s)) {
                if (!((PlayerHost) fragment.getActivity()).isDownloadLocked() && MusicPlayer.getCurrentContentId() > 0L) {
                    fragment.headerBarMenuButton.performClick();
                }
            } else if ("play".equals(s)) {
                AudioPlayerFragment.pauseIfPlayingOutsideTrial(this.fragment);
            }
        }
    }
}
