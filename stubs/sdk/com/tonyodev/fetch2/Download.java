// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry serves.
package com.tonyodev.fetch2;

import e.a.a.c;
import e.a.a.q_2;

/**
 * One download: its request, status and byte counts. The engine (e.a.a.a.b) and the downloader
 * (e.a.b.c) update the public fields from their worker thread; O0, c0, f0 and l0 are the names
 * the app's code reads status, URL, group and file by.
 */
public class Download {
    public final Request request;
    public volatile q_2 status = q_2.QUEUED;
    public volatile long downloaded;
    /** Byte length from the server, -1 when it sent none. */
    public volatile long total = -1;
    public volatile c error = c.NONE;

    public Download(Request request) {
        this.request = request;
    }

    /** The same URL and file give the same id, so a request enqueued twice is one download. */
    public int getId() {
        return 31 * request.url.hashCode() + request.file.hashCode();
    }

    public long getIdentifier() {
        return request.a_4;
    }

    public String getTag() {
        return request.f_3;
    }

    /** Percent done; 0 while the length is unknown. */
    public int getProgress() {
        if (status == q_2.COMPLETED) {
            return 100;
        }
        return total > 0 ? (int) (downloaded * 100 / total) : 0;
    }

    public q_2 O0() {
        return status;
    }

    public String c0() {
        return request.url;
    }

    public int f0() {
        return request.b_3;
    }

    public String l0() {
        return request.file;
    }
}
