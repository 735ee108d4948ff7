// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2), which no registry serves.
package e.a.a;

import android.content.Context;

import e.a.b.g;
import e.a.b.n_2;

/**
 * Settings of a download client (FetchConfiguration). The app fills every argument; this
 * stand-in keeps the namespace (b) and logger (h), which the app reads back, and the downloader,
 * the number of parallel downloads and the progress interval, which it uses.
 */
public class e_2 {
    public final String b;
    public final n_2 h;
    public final e.a.b.c downloader;
    public final int concurrentLimit;
    public final long progressInterval;

    public e_2(Context context, String namespace, int concurrentLimit, long progressInterval,
            boolean a1, e.a.b.c downloader, m_2 networkType, n_2 logger, boolean a2, boolean a3,
            g fileServerDownloader, boolean a4, boolean a5, e.a.b.b storageResolver, Object o1,
            Object o2, Object o3, o_2 prioritySort, Object o4, long l1, boolean a6, int i1,
            boolean a7, Object o5, Object o6) {
        this.b = namespace;
        this.h = logger;
        this.downloader = downloader;
        this.concurrentLimit = concurrentLimit;
        this.progressInterval = progressInterval;
    }
}
