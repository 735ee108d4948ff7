/*
 * Whatever the response holds, its arrival marks the tip as not shown and hands the signal
 * captured at construction to the store's tipsData.
 */
package app.common.state;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.TipsBean;
import io.reactivex.functions.Consumer;

public final class TipsSignalConsumer implements Consumer {
    public final TipsStore store;
    public final TipsBean.TipsSignal signal;


    @Override
    public final void accept(Object obj) {
        TipsStore store = this.store;
        TipsBean.TipsSignal signal = this.signal;
        Response response = (Response)obj;
        // The flag is cleared before publishing, so observers reacting to tipsData find the tip
        // still unshown.
        store.tipsShown = false;
        store.tipsData.i(signal);
    }

    public TipsSignalConsumer(TipsStore store, TipsBean.TipsSignal signal) {
        this.store = store;
        this.signal = signal;
    }
}
