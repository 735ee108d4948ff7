/*
 * Error handler for a payment request: it hands null to aliPayInfo, then reports the Throwable to
 * cycleResult as a Result.Error wrapping its message and cause.
 */
package app.vip.callback;

import cn.seltador.ease.domain.repository.Result;

import io.reactivex.functions.Consumer;

public class PayErrorConsumer implements Consumer {

    public final VipViewModel owner;

    public PayErrorConsumer(VipViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) throws Exception {
        final Throwable throwable = (Throwable) o;
        owner.aliPayInfo.l(null);
        owner.cycleResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
    }
}
