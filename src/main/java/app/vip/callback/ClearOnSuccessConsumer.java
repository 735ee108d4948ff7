/*
 * RxJava consumer for a Response. When the response reports success, it passes null to the owning
 * view model's contract holder through its l method. An unsuccessful response changes nothing.
 */
package app.vip.callback;

import cn.seltador.ease.domain.model.Response;

import io.reactivex.functions.Consumer;

public final class ClearOnSuccessConsumer implements Consumer {
    public ClearOnSuccessConsumer(final ContractViewModel contractViewModel) {
        this.owner = contractViewModel;
    }


    @Override
    public final void accept(final Object o) {
        final ContractViewModel owner = this.owner;
        final Response response = (Response) o;
        if (response.isSuccess()) {
            owner.contract.l(null);
        }
    }


    public final ContractViewModel owner;
}
