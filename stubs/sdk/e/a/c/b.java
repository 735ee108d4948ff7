// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2rx), which no registry serves.
package e.a.c;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

import e.a.a.j;

import java.util.List;

/** The download client with Rx results (RxFetch), with the calls the app makes on it. */
public interface b {

    void a(j listener);

    /** Queues the request when subscribed, then emits it. */
    a<Request> b(Request request);

    /** Emits the downloads of a group when subscribed. */
    a<List<Download>> l(int groupId);
}
