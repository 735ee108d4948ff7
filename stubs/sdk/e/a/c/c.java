// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2rx), which no registry serves.
package e.a.c;

import android.os.Handler;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

import e.a.a.e_2;
import e.a.a.j;
import e.a.a.r.f;
import e.a.b.l_2;
import e.a.b.n_2;

import io.reactivex.Observable;

import java.util.List;

/** The download client with Rx results (RxFetchImpl) over a namespace's engine. */
public class c extends e.a.a.a.d implements b {

    public c(String namespace, e_2 config, l_2 worker, Handler mainHandler, e.a.a.a.b handler,
            n_2 logger, e.a.a.a.a listeners, f store) {
        super(namespace, config, worker, mainHandler, handler, logger, listeners, store);
    }

    @Override
    public void a(j listener) {
        listeners.listeners.add(listener);
    }

    @Override
    public a<Request> b(Request request) {
        return new a<>(Observable.fromCallable(() -> {
            handler.enqueue(request);
            return request;
        }));
    }

    @Override
    public a<List<Download>> l(int groupId) {
        return new a<>(Observable.fromCallable(() -> handler.find(download -> download.f0() == groupId)));
    }
}
