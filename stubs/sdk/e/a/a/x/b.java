// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2), which no registry serves.
package e.a.a.x;

import e.a.a.o_2;
import e.a.b.g;
import e.a.b.n_2;

/** Default settings (FetchDefaults) the app builds its configuration from. */
public final class b {
    /** The downloader: plain HTTP over OkHttp. */
    public static final e.a.b.c e_4 = new e.a.b.c();
    public static final e.a.a.c a = e.a.a.c.NONE;
    public static final n_2 g = new e.a.b.e_2();
    /** No file-server downloads in this stand-in. */
    public static final g f = null;
    public static final o_2 c_4 = o_2.ASC;
}
