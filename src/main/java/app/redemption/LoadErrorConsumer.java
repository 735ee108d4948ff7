/*
 * Any stream error clears the gift-code list by passing null to the view model's codes holder.
 */
package app.redemption;

import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer implements Consumer {
    public final GiftCodeViewModel viewModel;

    public LoadErrorConsumer(GiftCodeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object t) {
        Throwable throwable = (Throwable) t;
        viewModel.codes.l(null);
    }

}
