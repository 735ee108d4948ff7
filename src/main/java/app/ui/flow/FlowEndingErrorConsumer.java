/*
 * Receives failures from the ending-list load in an RxJava chain without changing any state or
 * view.
 */
package app.ui.flow;

import io.reactivex.functions.Consumer;

public class FlowEndingErrorConsumer implements Consumer {

    public FlowEndingErrorConsumer(FlowEndingViewModel viewModel) {
    }

    // Load errors are ignored
    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
    }
}
