/*
 * Stops playback on tap by logging the click and calling MusicPlayer.stopService with the
 * fragment's context.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.player.AudioPlayerFragment;

import app.util2.MusicPlayer;

public class StopClickListener implements View.OnClickListener {

    public final AudioPlayerFragment fragment;

    public StopClickListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The log is sent before the stop, so the click is recorded even if stopping throws.
        SendLogWorker.sendLog("stopStatus", "action=click");
        MusicPlayer.stopService(fragment.getContext());
    }
}
