/*
 * A shared Runnable that does nothing, for callers that need one.
 */
package app.player.listener;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {}
}
