// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2), which no registry serves.
package e.a.a.a;

import android.os.Handler;

import e.a.a.j;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The listeners of one namespace (ListenerCoordinator); calls them on the main thread. */
public class a {
    public final List<j> listeners = new CopyOnWriteArrayList<>();
    final Handler mainHandler;

    public a(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    public void post(Consumer<j> call) {
        mainHandler.post(() -> listeners.forEach(call));
    }
}
