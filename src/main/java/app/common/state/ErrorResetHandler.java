/*
 * On any error, clears the flow repository's pending-sync flag and flushes its queued plays; the
 * Throwable itself is otherwise unused.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public final class ErrorResetHandler implements Consumer {
    public static final ErrorResetHandler instance = new ErrorResetHandler();

    @Override
    public final void accept(Object arg) {
        Throwable error = (Throwable) arg;
        FlowRepository.getInstance().pendingSync = false;
        FlowRepository.getInstance().flushPendingPlays();
    }
}
