/*
 * Opens the reader page for the playing voice's teacher when the player's teacher control is
 * tapped.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.ui.reader.ReaderActivity;

import app.util2.AnalyticsHelper;
import app.util2.MusicPlayer;

public class TeacherClickListener implements View.OnClickListener {
    public final AudioPlayerFragment fragment;

    public TeacherClickListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both records run before any check, so every tap counts even when nothing opens.
        AnalyticsHelper.onEvent(fragment.getContext(), "teacher_click");
        SendLogWorker.sendLog("readerStatus", "action=click, from=player");

        MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
        if (track == null) return;
        VoiceContent actual = track.voiceContent;
        if (actual == null) return;
        VoiceContent current = fragment.playerViewModel.currentContent.d();
        if (current == null) return;
        // The track, its voice and the view model's currentContent must all exist and share an id,
        // so a screen still holding an older voice opens nothing.
        if (current.id != actual.id) return;

        // A full master object is preferred. Failing that, a positive master id with the artist
        // name is used, and with neither the tap does nothing.
        if (current.hasMaster()) {
            ReaderActivity.startWithMaster(fragment.getContext(), current.master);
        } else if (current.getMasterId() > 0) {
            ReaderActivity.startWithMasterId(fragment.getContext(), current.getMasterId(), current.getArtistName());
        }
    }
}
