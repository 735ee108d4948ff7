/*
 * One static field holding RxJava's IO scheduler passed into an s.a.Scheduler, created when the
 * class initializes.
 */
package s.a.t;

import s.a.Scheduler;

/**
 * Second label the code gives io.reactivex.schedulers.Schedulers: {@code c_4} is io(), wrapped as
 * an {@link Scheduler}.
 */
public final class Schedulers {
    public static final Scheduler c_4 = new Scheduler(io.reactivex.schedulers.Schedulers.io());
}
