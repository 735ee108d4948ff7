// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2), which no registry serves.
package e.a.a.r;

import com.tonyodev.fetch2.Download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The downloads of one namespace by id (FetchDatabaseManagerWrapper). Kept in memory: the app
 * keeps its own record of finished files in its Room database.
 */
public class f {
    public final Map<Integer, Download> downloads = new ConcurrentHashMap<>();
}
