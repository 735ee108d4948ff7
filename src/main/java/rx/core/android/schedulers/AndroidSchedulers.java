/*
 * mainThread returns RxAndroid's scheduler for the Android main looper, for use before touching
 * views.
 */
package rx.core.android.schedulers;

import io.reactivex.Scheduler;

/**
 * Label the code gives io.reactivex.android.schedulers.AndroidSchedulers.
 */
public final class AndroidSchedulers {
    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
