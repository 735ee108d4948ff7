// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2), which no registry serves.
package e.a.a;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * Listener of a download client (FetchListener), called on the main thread. This stand-in calls
 * y when a download is queued, a when it starts, c for progress (at most once per progress
 * interval, and once at 100), x when it completes, b when it fails and q when it is removed. The
 * others (d, h, k, n, o, s, u) belong to features it lacks (blocks, pause, resume, cancel,
 * delete, waiting for a network) and are never called.
 */
public interface j {

    void a(Download download, List<? extends DownloadBlock> blocks, int totalBlocks);

    void b(Download download, c error, Throwable throwable);

    void c(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void d(Download download, DownloadBlock block, int totalBlocks);

    void h(Download download);

    void k(Download download);

    void n(Download download);

    void o(Download download);

    void q(Download download);

    void s(Download download);

    void u(Download download);

    void x(Download download);

    void y(Download download, boolean waitingOnNetwork);
}
