// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2), which no registry serves.
package e.a.a.a;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

import e.a.a.c;
import e.a.a.e_2;
import e.a.a.q_2;
import e.a.a.r.f;
import e.a.b.l_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * The download engine of one namespace (FetchHandler): queues requests on the worker threads,
 * runs each through the configured downloader, keeps the downloads in the store and tells the
 * listeners.
 */
public class b {
    final e_2 config;
    final l_2 worker;
    final f store;
    final a listeners;

    public b(e_2 config, l_2 worker, f store, a listeners) {
        this.config = config;
        this.worker = worker;
        this.store = store;
        this.listeners = listeners;
    }

    /** A download already queued or running for the same URL and file is kept, not restarted. */
    public Download enqueue(Request request) {
        Download download = new Download(request);
        synchronized (store) {
            Download known = store.downloads.get(download.getId());
            if (known != null && (known.status == q_2.QUEUED || known.status == q_2.DOWNLOADING)) {
                return known;
            }
            store.downloads.put(download.getId(), download);
        }
        listeners.post(l -> l.y(download, false));
        worker.execute(() -> run(download));
        return download;
    }

    void run(Download download) {
        // Removed while it waited for a worker.
        if (download.status != q_2.QUEUED) {
            return;
        }
        download.status = q_2.DOWNLOADING;
        listeners.post(l -> l.a(download, Collections.emptyList(), 1));
        long start = System.currentTimeMillis();
        long[] lastReport = {start};
        try {
            config.downloader.a(download, () -> {
                long now = System.currentTimeMillis();
                if (now - lastReport[0] >= config.progressInterval) {
                    lastReport[0] = now;
                    reportProgress(download, start);
                }
            });
        } catch (IOException e) {
            if (download.status == q_2.DOWNLOADING) {
                download.status = q_2.FAILED;
                if (download.error == c.NONE) {
                    download.error = c.IO_ERROR;
                }
                listeners.post(l -> l.b(download, download.error, e));
            }
            return;
        }
        // Removed while it ran: the downloader stopped early and nothing more is told.
        if (download.status == q_2.DOWNLOADING) {
            download.status = q_2.COMPLETED;
            reportProgress(download, start);
            listeners.post(l -> l.x(download));
        }
    }

    void reportProgress(Download download, long start) {
        long perSecond = download.downloaded * 1000 / Math.max(1, System.currentTimeMillis() - start);
        long eta = download.total > 0 && perSecond > 0
                ? (download.total - download.downloaded) * 1000 / perSecond : -1;
        listeners.post(l -> l.c(download, eta, perSecond));
    }

    public void remove(int id) {
        Download download = store.downloads.remove(id);
        if (download != null) {
            download.status = q_2.REMOVED;
            listeners.post(l -> l.q(download));
        }
    }

    public List<Download> find(Predicate<Download> filter) {
        List<Download> found = new ArrayList<>();
        for (Download download : store.downloads.values()) {
            if (filter.test(download)) {
                found.add(download);
            }
        }
        return found;
    }
}
