// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry serves.
package com.tonyodev.fetch2;

import e.a.a.m_2;
import e.a.a.n_2;

/**
 * What to download and where to put it, with the group, identifier and tag the app sorts its
 * downloads by. The public fields carry the names the app's code sets them by.
 */
public class Request {
    final String url;
    final String file;
    /** Group id. */
    public int b_3;
    /** Identifier (the app's content id). */
    public long a_4;
    /** Tag ("voice", "apk", "ambiance_video"...). */
    public String f_3;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    // This stand-in has one queue and uses every network, so priority and network type change
    // nothing.
    public void setPriority(Priority priority) {
    }

    public void b(n_2 priority) {
    }

    public void setNetworkType(NetworkType networkType) {
    }

    public void a(m_2 networkType) {
    }

    public void setGroupId(int groupId) {
        b_3 = groupId;
    }

    public void setIdentifier(long identifier) {
        a_4 = identifier;
    }

    public void setTag(String tag) {
        f_3 = tag;
    }
}
