/*
 * Error consumer that prints the received Throwable's stack trace; it does not keep the tracker
 * argument.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public class ErrorPrinter implements Consumer {
    public ErrorPrinter(PlayTraceTracker tracker) {
    }

    @Override
    public void accept(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
    }
}
