/*
 * Deferred play action for a home content item: when the fragment's activity is a MainActivity
 * with the home screen visible, it asks MusicPlayer.shouldRestart about the item's voiceContent,
 * with null and the stored tag, and passes the voice and that answer to playVoiceContent;
 * otherwise it does nothing.
 */
package app.home.bind;

import androidx.fragment.app.Fragment;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

import cn.seltador.ease.MainActivity;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.home.HomeFragment;

public final class VoicePlayRunnable implements Runnable {
    public final HomeFragment fragment;
    public final ContentBean content;
    public final String tag;

    public VoicePlayRunnable(HomeFragment fragment, ContentBean voiceContent, String tag) {
        this.fragment = fragment;
        this.content = voiceContent;
        this.tag = tag;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        ContentBean content = this.content;
        String tag = this.tag;
        if (fragment.getActivity() instanceof MainActivity && ((MainActivity) fragment.getActivity()).isHomeVisible()) {
            // The cast to PlayerView2 on the next line needs the MainActivity to also be a
            // PlayerView2.
            boolean restart = MusicPlayer.shouldRestart(content.voiceContent, null, tag);
            ((PlayerView2) fragment.getActivity()).playVoiceContent(content.voiceContent, restart);
        }
    }
}
