// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2), which no registry serves.
package e.a.a.a;

import android.os.Handler;

import com.tonyodev.fetch2.Download;

import e.a.a.e_2;
import e.a.a.r.f;
import e.a.b.l_2;
import e.a.b.n_2;

import java.util.List;

/** The download client (FetchImpl) over a namespace's engine. */
public class d implements e.a.a.d {
    public final b handler;
    public final a listeners;
    final Handler mainHandler;

    public d(String namespace, e_2 config, l_2 worker, Handler mainHandler, b handler, n_2 logger,
            a listeners, f store) {
        this.handler = handler;
        this.listeners = listeners;
        this.mainHandler = mainHandler;
    }

    @Override
    public void p(int id) {
        handler.remove(id);
    }

    @Override
    public void s(long identifier, e.a.b.j<List<Download>> func) {
        List<Download> found = handler.find(download -> download.getIdentifier() == identifier);
        mainHandler.post(() -> func.a(found));
    }
}
