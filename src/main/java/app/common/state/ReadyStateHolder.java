/*
 * Singleton that reads the value SleepPageNavedReader emits once, when the singleton is
 * constructed. It publishes that value through readySubject, a SingleEventLiveData, using
 * Schedulers.c_4 and the Android main thread, with Functions.d as the error consumer.
 */
package app.common.state;

import app.util2.SingleEventLiveData;

import m.p.MutableLiveData;

import s.a.s.b.Functions;
import s.a.s.e.d.ObservableCreate;
import s.a.t.Schedulers;
import s.a.o.a.AndroidSchedulers;

public class ReadyStateHolder {
    public static volatile ReadyStateHolder instance;
    public MutableLiveData<Boolean> readySubject = new SingleEventLiveData<>();

    public ReadyStateHolder() {
        new ObservableCreate<>(SleepPageNavedReader.instance)
                .k(Schedulers.c_4)
                .f(AndroidSchedulers.mainThread())
                .i(readySubject::l, Functions.d);
    }

    public static ReadyStateHolder getInstance() {
        if (instance == null) {
            instance = new ReadyStateHolder();
        }
        return instance;
    }

}
