/*
 * Two static wrappers that pass seconds straight to MusicPlayer.formatDuration, so total and
 * current times are formatted alike.
 */
package app.shared.core.util;

import android.content.Context;

import app.util2.MusicPlayer;

/**
 * Formats the onboarding demo player's times, as the app's players do (MusicPlayer.formatDuration).
 */
public final class TimeFormatter {

    public static String formatTotalTime(Context context, long seconds) {
        return MusicPlayer.formatDuration(context, seconds);
    }

    public static String formatCurrentTime(Context context, long seconds) {
        // This does the same as formatTotalTime: the value is not converted, so a position kept in
        // milliseconds must be divided by 1000 before it is passed in.
        return MusicPlayer.formatDuration(context, seconds);
    }
}
