package app.course.evaluation;

import android.content.DialogInterface;
import android.os.RemoteException;

import app.IMusicService;
import app.util2.MusicPlayer;
import cn.seltador.ease.ui.course.CoursePlayerActivity;

public final class PlaybackStopClickListener implements DialogInterface.OnClickListener {
    public final CoursePlayerActivity activity;

    public PlaybackStopClickListener(CoursePlayerActivity coursePlayerActivity) {
        this.activity = coursePlayerActivity;
    }

    /**
     * Ends the practice: stops the playback, takes the lesson out of the queue and closes the course
     * player. Any error while stopping is ignored so the player still closes.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CoursePlayerActivity activity = this.activity;
        dialogInterface.dismiss();
        try {
            IMusicService iMusicService = MusicPlayer.service;
            if (iMusicService != null) {
                if (iMusicService.isPlaying()) {
                    MusicPlayer.service.pause();
                }
                MusicPlayer.service.stop();
            }
        } catch (Exception e) {
        }
        // The lesson leaves the queue, so the app's player does not offer it after the practice.
        // When no service is bound there is nothing to remove, but the player still closes.
        long id = activity.voice.id;
        int position = (int) MusicPlayer.getCurrentAudioId();
        try {
            IMusicService iMusicService = MusicPlayer.service;
            if (iMusicService != null) {
                iMusicService.removeTrackAtPosition(id, position);
            }
        } catch (RemoteException e) {
        }
        activity.finish();
    }
}
