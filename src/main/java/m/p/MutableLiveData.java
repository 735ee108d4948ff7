/*
 * Observable value holder with short names for reading, setting, posting, observing and removing
 * observers. d returns null until a value is set, unless the value constructor gave one.
 */
package m.p;

import androidx.lifecycle.LifecycleOwner;

/**
 * Adapter for androidx.lifecycle.MutableLiveData, with the short names the project calls; m.p.p_2
 * is the same type.
 */
public class MutableLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
    public MutableLiveData() {
    }

    public MutableLiveData(T value) {
        super(value);
    }

    /** getValue() */
    public T d() {
        return getValue();
    }

    /** observe(LifecycleOwner, Observer) */
    public void e(LifecycleOwner owner, androidx.lifecycle.Observer<? super T> observer) {
        // Observers tied to an owner only hear changes while it is started or resumed, and are
        // dropped when it is destroyed; an observer added with f stays until j removes it.
        observe(owner, observer);
    }

    /** observeForever(Observer) */
    public void f(androidx.lifecycle.Observer<? super T> observer) {
        observeForever(observer);
    }

    /** postValue(T) */
    public void i(T value) {
        // Callable off the main thread: the value arrives later on the main thread, and if several
        // posts come before then, only the last is delivered.
        postValue(value);
    }

    /** removeObserver(Observer) */
    public void j(androidx.lifecycle.Observer<? super T> observer) {
        removeObserver(observer);
    }

    /** removeObservers(LifecycleOwner) */
    public void k(LifecycleOwner owner) {
        removeObservers(owner);
    }

    /** setValue(T) */
    public void l(T value) {
        // Must run on the main thread, and notifies active observers at once.
        setValue(value);
    }
}
