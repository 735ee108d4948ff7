package app;

/**
 * Playback state callbacks.
 */
public interface PlaybackCallbacks {
    default void onPlay() { onPlaybackUpdated(); }

    default void onPause2() { onPlayerRefresh(); }

    default void onStop2() { onQueueUpdated(); }

    // The screens name each callback in several ways; every default hands on to the next name, so
    // the one a screen writes is called whichever name the player uses. The current voice or its
    // state changed:
    default void onMetaChanged() { onPlaybackChanged(); }

    default void onPlaybackChanged() { onPlay(); }

    default void onPlaybackUpdated() { onTrackChanged(); }

    default void onTrackChanged() {
    }

    // The player asked for a refresh:
    default void onPlayerRefresh() { onPlayerPause(); }

    default void onPlayerPause() {
    }

    // The queue changed:
    default void onQueueUpdated() { onPlayerDestroy(); }

    default void onPlayerDestroy() {
    }
}
