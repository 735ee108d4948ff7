/*
 * Error handler for the device gift request: the Throwable is wrapped in a new Exception that
 * keeps its message and the original as cause, and is handed to VipViewModel's exchangeResult as a
 * Result.Error.
 */
package app.vip.callback;

import cn.seltador.ease.domain.repository.Result;

import io.reactivex.functions.Consumer;

//设备获取礼品失败
public class DeviceGiftErrorConsumer implements Consumer {

    public final VipViewModel owner;

    public DeviceGiftErrorConsumer(VipViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) throws Exception {
        final Throwable throwable = (Throwable) o;
        e.m.a.a.f("err when device gift", throwable.getMessage());
        owner.exchangeResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
    }
}
