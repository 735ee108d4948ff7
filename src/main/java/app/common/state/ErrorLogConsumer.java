/*
 * Error consumer shared through INSTANCE; whatever throwable arrives, it asks FlowRepository to
 * flush its pending plays.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        FlowRepository.getInstance().flushPendingPlays();
    }
}
