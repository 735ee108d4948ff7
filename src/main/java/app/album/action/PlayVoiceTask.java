/*
 * Plays or toggles a voice from the album screen, depending on what the music service is playing.
 * run asks the service for the current audio id and treats a missing service, a negative id or a
 * RemoteException as nothing playing. It then compares that id with the fragment's album id.
 */
package app.album.action;

import android.os.RemoteException;

import app.IMusicService;
import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.album.AlbumFragment;

public final class PlayVoiceTask implements Runnable {
    public final AlbumFragment fragment;
    public final boolean autoPlay;
    public final VoiceContent voice;

    public PlayVoiceTask(AlbumFragment fragment, boolean autoPlay, VoiceContent voiceContent) {
        this.fragment = fragment;
        this.autoPlay = autoPlay;
        this.voice = voiceContent;
    }

    @Override
    public final void run() {
        AlbumFragment fragment = this.fragment;
        boolean autoPlay = this.autoPlay;
        VoiceContent voice = this.voice;

        IMusicService service = MusicPlayer.service;
        Long mediaId = null;
        if (service != null) {
            try {
                mediaId = service.getAudioId();
                if (mediaId != null && mediaId < 0) {
                    mediaId = null;
                }
            } catch (RemoteException e) {
                // an unreachable service counts as nothing playing
                mediaId = null;
            }
        }
        boolean inPlayingAlbum = mediaId != null
                && mediaId.longValue() == fragment.album.id;

        // Only an auto-play of the voice that is already current in the album being played toggles
        // playback. Example: with album 5 playing content 12, auto-playing voice 12 pauses or
        // resumes it. A tap, or any other voice, starts playback through MusicPlayer.play.
        if (autoPlay && inPlayingAlbum
                && MusicPlayer.getCurrentContentId() == voice.id) {
            MusicPlayer.togglePlayback();
        } else {
            Long albumId = fragment.albumViewModel.albumContent.d().id;
            boolean success = MusicPlayer.play(voice, albumId, albumId != null ? IdType.Album : IdType.NA, fragment.menuKey);
            // Only a play the user started hands the voice and the play result to the activity,
            // which must be a PlayerView2 for the cast to succeed.
            if (!autoPlay) {
                ((PlayerView2) fragment.getActivity()).playVoiceContent(voice, success);
            }
        }
    }
}
