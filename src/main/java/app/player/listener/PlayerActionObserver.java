/*
 * Acts on a pending player action string. Both "buyFree" and "play" call
 * pauseIfPlayingOutsideTrial. "download" clicks the header bar menu button, but only when the host
 * is not download-locked and the current content id is above 0. Null, empty or other strings do
 * nothing.
 */
package app.player.listener;

import android.text.TextUtils;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

import app.base.PlayerHost;
import app.util2.MusicPlayer;
import androidx.lifecycle.Observer;

public class PlayerActionObserver implements Observer<String> {

    public final AudioPlayerFragment fragment;

    public PlayerActionObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String s) {
        if (!TextUtils.isEmpty(s)) {
            if ("buyFree".equals(s)) {
                AudioPlayerFragment.pauseIfPlayingOutsideTrial(this.fragment);
            } else if ("download".equals(s)) {
                // The host activity must implement PlayerHost, or the cast throws
                // ClassCastException.
                if (!((PlayerHost) fragment.getActivity()).isDownloadLocked() && MusicPlayer.getCurrentContentId() > 0L) {
                    fragment.headerBarMenuButton.performClick();
                }
            } else if ("play".equals(s)) {
                AudioPlayerFragment.pauseIfPlayingOutsideTrial(this.fragment);
            }
        }
    }
}
