/*
 * Play action for a voice in a playlist: it toggles playback when enable is set and that voice is
 * already current in this playlist, otherwise it starts the voice within the playlist.
 */
package app.playlist;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.playlist.PlaylistFragment;

public final class VoiceToggleRunnable implements Runnable {

    public final PlaylistFragment fragment;

    public final boolean enable;
    public final VoiceContent voice;

    public VoiceToggleRunnable(
            PlaylistFragment fragment,
            boolean enable,
            VoiceContent voice) {
        this.fragment = fragment;
        this.enable = enable;
        this.voice = voice;
    }

    @Override
    public final void run() {
        Long albumId = MusicPlayer.getAlbumId();
        // True only when a current album exists and its id equals this playlist's id; a null album
        // id means no match.
        boolean inPlaylist = albumId != null
                && albumId == fragment.playlist.id;

        // Example: enable true, album 5 equals playlist 5 and the current content equals voice.id,
        // so playback toggles; if the album were 7, the else branch plays instead.
        if(enable && inPlaylist &&
                MusicPlayer.getCurrentContentId() == voice.id) {
            MusicPlayer.togglePlayback();
        }
        else {
            boolean playing = MusicPlayer.play(
                    voice, fragment.playlist.id,
                    IdType.Playlist, null);
            // Only with enable false is the activity, cast to PlayerView2, also told the voice and
            // the play result.
            if(!enable)
                ((PlayerView2) fragment.getActivity())
                    .playVoiceContent(voice, playing);
        }
    }

}
