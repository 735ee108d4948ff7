/*
 * Error consumer for an RxJava stream; it prints the throwable's stack trace and ignores the
 * listener given.
 */
package app.ui.adapter;

import io.reactivex.functions.Consumer;

public class ErrorLogConsumerAlt implements Consumer {
    public ErrorLogConsumerAlt(ItemViewModel.Listener observer) {
    }

    @Override
    public void accept(Object obj) throws Exception {
        ((Throwable) obj).printStackTrace();
    }
}
