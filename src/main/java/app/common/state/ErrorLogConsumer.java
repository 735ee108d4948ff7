package app.common.state;

import s.a.r.c;

/**
 * Error handler: the throwable is not logged or rethrown; it only triggers a flush of pending
 * plays.
 */
public final class ErrorLogConsumer implements c {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        FlowRepository.getInstance().flushPendingPlays();
    }
}
