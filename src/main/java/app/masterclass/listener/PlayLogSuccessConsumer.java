/*
 * Stateless consumer, shared through INSTANCE, that sets DashboardLoader's needs-reload flag for
 * every response it receives, whatever that response's success state.
 */
package app.masterclass.listener;

import cn.seltador.ease.domain.model.Response;

import app.common.state.DashboardLoader;
import io.reactivex.functions.Consumer;

public final class PlayLogSuccessConsumer implements Consumer {
    public static final PlayLogSuccessConsumer INSTANCE = new PlayLogSuccessConsumer();

    @Override
    public final void accept(Object obj) {
        Response response = (Response) obj;
        DashboardLoader.getInstance().setNeedsReload(true);
    }
}
