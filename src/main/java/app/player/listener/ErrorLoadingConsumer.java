/*
 * On any upstream error, passes Boolean.FALSE to viewModel.enabled through l; the throwable itself
 * is not inspected.
 */
package app.player.listener;

import io.reactivex.functions.Consumer;

public final class ErrorLoadingConsumer implements Consumer<Throwable> {

    public final AudioPlayerViewModel viewModel;

    public ErrorLoadingConsumer(AudioPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void accept(Throwable it) {
        this.viewModel.enabled.l(Boolean.FALSE);
    }
}
