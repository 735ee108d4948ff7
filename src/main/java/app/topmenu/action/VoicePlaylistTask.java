/*
 * When run, plays a VoiceContent as part of the fragment's playlist through MusicPlayer. In
 * removeMode, when that exact item of this playlist is current, it only toggles playback.
 */
package app.topmenu.action;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.topmenu.TopMenuFragment;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

public final class VoicePlaylistTask implements Runnable {
    public final TopMenuFragment fragment;
    public final boolean removeMode;
    public final VoiceContent voiceContent;
    public VoicePlaylistTask(TopMenuFragment fragment, boolean removeMode, VoiceContent voiceContent) {
        this.fragment = fragment;
        this.removeMode = removeMode;
        this.voiceContent = voiceContent;
    }
    @Override
    public void run() {
        TopMenuFragment fragment = this.fragment;
        boolean removeMode = this.removeMode;
        VoiceContent voiceContent = this.voiceContent;
        Long playingAlbumId = MusicPlayer.getAlbumId();
        // The playlist counts as loaded only if MusicPlayer reports an album id equal to the
        // fragment's playlist id; a null album id means not loaded.
        boolean isAlbumPlaying = playingAlbumId != null && playingAlbumId == fragment.getPlaylistId();
        // The same item of this playlist is already loaded: only toggle playback
        if (removeMode && isAlbumPlaying && MusicPlayer.getCurrentContentId() == (voiceContent.id)) {
            MusicPlayer.togglePlayback();
            return;
        }
        boolean success = MusicPlayer.play(voiceContent, fragment.getPlaylistId(), IdType.Playlist,
                null);
        // Only outside removeMode does the host activity, cast to PlayerView2, get the item and
        // the play result; for example, in removeMode a different item starts playing without that
        // call.
        if (!removeMode) {
            ((PlayerView2)fragment.getActivity()).playVoiceContent(voiceContent, success);
        }
    }
}
