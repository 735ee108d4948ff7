/*
 * Starts playback of the voice content carried in a Response. MusicPlayer prepares it first, then
 * the host's activity gets the content together with prepare's boolean result.
 */
package app.history.handler;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.history.HistoryFragment.VoiceCallback;

public final class HistoryPlayRunnable implements Runnable {
    public final VoiceCallback fragment;
    public final Response response;

    public HistoryPlayRunnable(VoiceCallback fragment, Response response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public final void run() {
        // response.data must be a VoiceContent and the host's activity a PlayerView2, or the casts
        // throw; prepare gets null for both of its other arguments.
        boolean prepared = MusicPlayer.prepare((VoiceContent) response.data, null, null);
        ((PlayerView2) fragment.host.getActivity()).playVoiceContent((VoiceContent) response.data, prepared);
    }
}
