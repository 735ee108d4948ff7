/*
 * io is read once when the class loads, so every use shares RxJava's I/O scheduler.
 */
package rx.core.schedulers;

import static io.reactivex.schedulers.Schedulers.io;

import io.reactivex.Scheduler;

/**
 * Label the code gives io.reactivex.schedulers.Schedulers; {@code io} is io().
 */
public final class Schedulers {
    public static final Scheduler io = io();
}
