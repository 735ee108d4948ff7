package app.masterclass.listener;

import cn.seltador.ease.domain.model.Response;

import app.common.state.DashboardLoader;

/**
 * When a play log is sent, marks the dashboard to reload so it shows the new progress.
 */
public final class PlayLogSuccessConsumer implements s.a.r.c {
    public static final PlayLogSuccessConsumer INSTANCE = new PlayLogSuccessConsumer();

    @Override
    public final void accept(Object obj) {
        Response response = (Response) obj;
        DashboardLoader.getInstance().setNeedsReload(true);
    }
}
