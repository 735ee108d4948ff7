/*
 * Static fields pairing RxJava's computation and IO schedulers with the i wrapper, so code that
 * needs an i gets their workers.
 */
package s.a.t;

import io.reactivex.schedulers.Schedulers;

import s.a.i;

/**
 * Label for io.reactivex.schedulers.Schedulers: {@code b} is computation(), {@code c_4} is io(),
 * each wrapped as an {@link i}.
 */
public final class a {
    public static final i b = new i(Schedulers.computation());
    public static final i c_4 = new i(Schedulers.io());
}
