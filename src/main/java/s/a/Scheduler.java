/*
 * Passes the given RxJava scheduler unchanged to the superclass constructor.
 */
package s.a;

/**
 * Second label the code gives io.reactivex.Scheduler (the type of s.a.t.Schedulers fields); the
 * same wrapper as {@link i}.
 */
public class Scheduler extends i {
    public Scheduler(io.reactivex.Scheduler scheduler) {
        super(scheduler);
    }
}
