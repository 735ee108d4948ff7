/*
 * Sends each received Restrict's toString text as a restrictStatus log through SendLogWorker. One
 * shared INSTANCE serves all callers, and non-Restrict input fails the cast.
 */
package app.common.state;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.Restrict;

import java.util.function.Consumer;

public final class RestrictStatusLogger implements Consumer {
    public static final RestrictStatusLogger INSTANCE = new RestrictStatusLogger();

    @Override // java.util.function.Consumer
    public final void accept(Object object) {
        SendLogWorker.sendLog("restrictStatus", ((Restrict) object).toString());
    }
}
