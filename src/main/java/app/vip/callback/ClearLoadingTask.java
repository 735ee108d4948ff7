/*
 * Rx action with the same effect as ClearLoadingAction: it passes false to owner.loading and does
 * nothing else.
 */
package app.vip.callback;

import io.reactivex.functions.Action;

public final class ClearLoadingTask implements Action {
    public final ContractViewModel owner;

    public ClearLoadingTask(ContractViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loading.i(false);
    }
}
