/*
 * RxJava consumer for a Response. On success it casts the response data to Contract and hands it
 * to the owner's contract holder through l. Unsuccessful responses are ignored.
 */
package app.vip.callback;

import cn.seltador.ease.domain.model.Contract;
import cn.seltador.ease.domain.model.Response;

import io.reactivex.functions.Consumer;

public final class ContractSuccessConsumer implements Consumer {
    public ContractSuccessConsumer(final ContractViewModel contractViewModel) {
        this.owner = contractViewModel;
    }


    @Override
    public final void accept(final Object o) {
        final ContractViewModel owner = this.owner;
        final Response response = (Response) o;
        if (response.isSuccess()) {
            // This cast throws ClassCastException if data holds another type, while null data
            // passes through as null.
            owner.contract.l((Contract) response.data);
        }
    }


    public final ContractViewModel owner;
}
