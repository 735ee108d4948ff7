/*
 * Rx completion action that passes false to the ContractViewModel's loading holder and does
 * nothing else.
 */
package app.vip.callback;

import io.reactivex.functions.Action;

public final class ClearLoadingAction implements Action {
    public final ContractViewModel owner;

    public ClearLoadingAction(ContractViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loading.i(false);
    }
}
