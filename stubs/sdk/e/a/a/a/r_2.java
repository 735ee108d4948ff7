// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2), which no registry serves.
package e.a.a.a;

import android.os.Handler;
import android.os.Looper;

import e.a.a.e_2;
import e.a.a.r.f;
import e.a.b.l_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parts of a download client (FetchModulesBuilder). Clients of one namespace share
 * one set, so they see the same downloads and listeners.
 */
public final class r_2 {
    public static final r_2 d = new r_2();
    static final Map<String, b> modules = new HashMap<>();

    public static synchronized b a(e_2 config) {
        b parts = modules.get(config.b);
        if (parts == null) {
            parts = new b(config);
            modules.put(config.b, parts);
        }
        return parts;
    }

    /** The parts of one namespace (Modules). */
    public static final class b {
        public final e_2 f;
        public final l_2 g;
        public final Handler k;
        public final a l;
        public final f h;
        public final e.a.a.a.b e_4;

        b(e_2 config) {
            f = config;
            g = new l_2(config.b, config.concurrentLimit);
            k = new Handler(Looper.getMainLooper());
            l = new a(k);
            h = new f();
            e_4 = new e.a.a.a.b(config, g, h, l);
        }
    }
}
