/*
 * On any error from the stream, clears the view model's albumContents by passing null to its l
 * method.
 */
package app.home.bind;

import io.reactivex.functions.Consumer;

public final class ErrorClearConsumer implements Consumer<Throwable> {
    public final HomeViewModel viewModel;

    public ErrorClearConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        viewModel.albumContents.l(null);
    }
}
