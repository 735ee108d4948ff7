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
     * Stops the current playback before starting this activity's voice. Any error while stopping
     * is ignored so the new voice still starts.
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
        // The new voice uses the current play mode. When no service is bound, nothing plays, but
        // the player still opens.
        long id = activity.voice.id;
        int mode = MusicPlayer.getPlayMode();
        try {
            IMusicService iMusicService = MusicPlayer.service;
            if (iMusicService != null) {
                iMusicService.playVoice(id, mode);
            }
        } catch (RemoteException e) {
        }
        MusicPlayer.openPlayer(activity);
    }
}
