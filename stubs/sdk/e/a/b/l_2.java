// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2core), which no registry serves.
package e.a.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The worker threads of one namespace (HandlerWrapper); downloads run there, off the main thread. */
public class l_2 {
    final ExecutorService executor;

    public l_2(String name, int threads) {
        executor = Executors.newFixedThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable, name);
            // Daemon, so an idle pool does not keep the process alive.
            thread.setDaemon(true);
            return thread;
        });
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
