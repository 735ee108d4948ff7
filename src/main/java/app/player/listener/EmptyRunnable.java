/*
 * A no-op task, used as ShowControlsRunnable's end action when nothing must follow.
 */
package app.player.listener;

public final class EmptyRunnable implements Runnable {

    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    public EmptyRunnable() {
    }

    @Override public void run() {
    }
}
