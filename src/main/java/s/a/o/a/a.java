/*
 * One static accessor returning RxAndroid's main-thread scheduler, used to post results back to
 * the UI thread.
 */
package s.a.o.a;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Label for io.reactivex.android.schedulers.AndroidSchedulers; {@code a()} is mainThread().
 */
public final class a {
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
