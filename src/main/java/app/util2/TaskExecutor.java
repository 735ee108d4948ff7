/*
 * Lazily created shared pool that runs submitted tasks on a fixed number of threads, twice the
 * processor count plus one, and queues any extra tasks without limit.
 */
package app.util2;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public final TimeUnit keepAliveUnit = TimeUnit.HOURS;
    public final int corePoolSize;
    public final int maxPoolSize;
    public final ThreadPoolExecutor executor;

    public static TaskExecutor instance;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public TaskExecutor() {
        // With 4 processors this gives 9 threads; core and maximum are equal, so the one-hour
        // keep-alive never retires a thread.
        corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        maxPoolSize = corePoolSize;
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1L, keepAliveUnit,
                new LinkedBlockingQueue<Runnable>(),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.AbortPolicy());
    }

    public void execute(final Runnable command) {
        executor.execute(command);
    }

    public static TaskExecutor get() {
        return getInstance();
    }
}
