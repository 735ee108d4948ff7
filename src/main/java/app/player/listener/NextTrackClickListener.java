/*
 * Skips to the next track by starting MusicPlaybackService with the next action.
 */
package app.player.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.ui.player.AudioPlayerFragment;

import app.common.state.SleepTimerRepository;

public class NextTrackClickListener implements View.OnClickListener {

    public final AudioPlayerFragment fragment;

    public NextTrackClickListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An active sleep timer is first set to mode 0, the value the countdown sheet stores for
        // its first choice, before the skip is sent.
        if (SleepTimerRepository.getInstance().isSleepActive()) {
            SleepTimerRepository.getInstance().setSleepMode(0);
        }
        Context context = fragment.getContext();
        Intent intent = new Intent(context, MusicPlaybackService.class);
        intent.setAction("cn.seltador.ease.next");
        context.startService(intent);
    }
}
