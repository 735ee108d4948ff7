package app.base;

/**
 * A screen hosting the player panel that can forbid downloading what it plays.
 */
public interface PlayerHost {
    /** True when the host does not let the panel download the current voice. */
    boolean isDownloadLocked();
}
