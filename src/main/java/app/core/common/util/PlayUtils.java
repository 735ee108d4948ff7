/*
 * Static helpers with no state. isCurrent forwards the test to MusicPlayer. openPlayer casts its
 * context, so any context other than a PlayerView2 throws ClassCastException before anything
 * plays.
 */
package app.core.common.util;

import android.content.Context;

import cn.seltador.ease.domain.model.VoiceContent;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

/**
 * Playback checks and the play tap for list pages, over {@link MusicPlayer}.
 */
public final class PlayUtils {

    /** The same test the other lists make through MusicPlayer.canFlipTo before a tap toggles play. */
    public static boolean isCurrent(long contentId) {
        return MusicPlayer.canFlipTo(contentId);
    }

    /**
     * Plays the voice and opens the player over the page, as the lists' play taps do: the host
     * activity is the player screen.
     */
    public static void openPlayer(Context context, VoiceContent content) {
        ((PlayerView2) context).playVoiceContent(content, MusicPlayer.prepare(content, null, null));
    }
}
