/*
 * Starts a purchase request for the chosen Contract on behalf of ContractViewModel, first passing
 * true to its loading holder.
 */
package app.vip.callback;

import cn.seltador.ease.domain.model.Contract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.function.Consumer;

import app.data.evaluation.ApiClient;

public final class ContractPurchaseConsumer implements Consumer<Contract> {
    public final ContractViewModel owner;

    public ContractPurchaseConsumer(ContractViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Contract contract) {
        owner.loading.l(true);
        // The call is keyed by contract.id, runs through responseTransformer and is given the io
        // and main-thread schedulers; ClearLoadingTask, which passes false back to loading, and
        // ClearOnSuccessConsumer are attached to it.
        ApiClient.getInstance(1).api.requestContract(contract.id)
                .b(ApiClient.responseTransformer)
                .j(Schedulers.io())
                .g(AndroidSchedulers.mainThread())
                .l(Schedulers.io())
                .d(new ClearLoadingTask(owner))
                .h(new ClearOnSuccessConsumer(owner), s.a.s.b.a.c_4);
    }
}
