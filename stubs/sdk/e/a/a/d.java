// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2), which no registry serves.
package e.a.a;

import com.tonyodev.fetch2.Download;

import java.util.List;

/** The download client (Fetch), with the calls the app makes on it. */
public interface d {

    /** Forgets the download with this id; a running transfer stops. The file stays. */
    void p(int id);

    /** Hands the downloads with this identifier to func, on the main thread. */
    void s(long identifier, e.a.b.j<List<Download>> func);
}
