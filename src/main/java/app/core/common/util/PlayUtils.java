package app.core.common.util;

import app.util2.MusicPlayer;

/**
 * Playback checks for list pages, over {@link MusicPlayer}.
 */
public final class PlayUtils {

    /** The same test the other lists make through MusicPlayer.canFlipTo before a tap toggles play. */
    public static boolean isCurrent(long contentId) {
        return MusicPlayer.canFlipTo(contentId);
    }
}
