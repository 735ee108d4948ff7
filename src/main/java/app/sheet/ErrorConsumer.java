/*
 * Error callback for the scene request; it casts the received value to Throwable and does nothing
 * more.
 */
package app.sheet;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer {
    public ErrorConsumer(WallPaperViewModel wallPaperViewModel) {
    }

    public void accept(Object obj) throws Exception {
        Throwable th = (Throwable) obj;
    }
}
