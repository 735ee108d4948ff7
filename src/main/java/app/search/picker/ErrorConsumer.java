/*
 * Ignores the error it receives and sets the view model's voice list to null, matching
 * ResponseConsumer's failure branch.
 */
package app.search.picker;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final SearchPickerViewModel viewModel;

    public ErrorConsumer(SearchPickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        this.viewModel.voiceContents.l(null);
    }
}
