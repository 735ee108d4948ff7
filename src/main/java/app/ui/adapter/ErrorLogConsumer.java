/*
 * Error consumer for an RxJava stream; it prints the throwable's stack trace and does not keep the
 * listener.
 */
package app.ui.adapter;

import io.reactivex.functions.Consumer;

public class ErrorLogConsumer implements Consumer {
    public ErrorLogConsumer(ItemViewModel.Listener observer) {
    }

    @Override
    public void accept(Object obj) throws Exception {
        ((Throwable) obj).printStackTrace();
    }
}
