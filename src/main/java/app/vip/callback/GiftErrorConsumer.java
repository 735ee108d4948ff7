/*
 * Error handler for the gift request: the Throwable becomes a Result.Error in
 * VipViewModel.exchangeResult, wrapped in an Exception that keeps its message and the original
 * cause.
 */
package app.vip.callback;

import cn.seltador.ease.domain.repository.Result;

import io.reactivex.functions.Consumer;

public class GiftErrorConsumer implements Consumer {

    public final VipViewModel owner;

    public GiftErrorConsumer(VipViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) throws Exception {
        final Throwable throwable = (Throwable) o;
        e.m.a.a.f("err when gift", throwable.getMessage());
        owner.exchangeResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
    }
}
