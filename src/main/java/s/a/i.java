/*
 * Adapts an existing RxJava Scheduler into this type by delegation: createWorker hands out the
 * wrapped scheduler's workers, so all timing and threading are the wrapped scheduler's.
 */
package s.a;

/**
 * Label for io.reactivex.Scheduler: wraps a real scheduler so the code can hold it under this
 * name; workers come from the wrapped scheduler.
 */
public class i extends io.reactivex.Scheduler {
    final io.reactivex.Scheduler scheduler;

    public i(io.reactivex.Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
