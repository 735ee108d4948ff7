/*
 * Publishes the list from a successful response to the view model's codes holder. An unsuccessful
 * response publishes null, so a failed load clears the shown codes.
 */
package app.redemption;

import cn.seltador.ease.domain.model.Response;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListLoadConsumer implements Consumer {
    public final GiftCodeViewModel viewModel;

    public ListLoadConsumer(GiftCodeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object t) {
        Response response = (Response) t;
        if (response.isSuccess()) {
            viewModel.codes.l((List) response.data);
        } else {
            viewModel.codes.l(null);
        }
    }

}
