/*
 * Rx action that passes false to VipViewModel's buyLoading holder and does nothing else.
 */
package app.vip.callback;

import io.reactivex.functions.Action;

public class ResetPayFlagTask implements Action {

    public final VipViewModel owner;

    public ResetPayFlagTask(VipViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() throws Exception {
        owner.buyLoading.l(false);
    }
}
