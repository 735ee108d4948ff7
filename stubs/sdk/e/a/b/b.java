// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2core), which no registry serves.
package e.a.b;

import android.content.Context;

/**
 * Storage resolver (DefaultStorageResolver). This stand-in writes to the file paths the requests
 * carry, so it resolves nothing.
 */
public class b {
    public b(Context context, String defaultPath) {
    }
}
