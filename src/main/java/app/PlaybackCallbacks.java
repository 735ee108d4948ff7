package app;

/**
 * Playback state callbacks.
 */
public interface PlaybackCallbacks {
    void onPlay();

    void onPause2();

    void onStop2();
}
