/*
 * Gives two static routes, a() and mainThread(), to the same RxAndroid main-thread scheduler. Each
 * call asks RxAndroid again and returns whatever it returns.
 */
package s.a.o.a;

import io.reactivex.Scheduler;

/**
 * Second label the code gives io.reactivex.android.schedulers.AndroidSchedulers; both members
 * are mainThread().
 */
public final class AndroidSchedulers {
    public static Scheduler a() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
