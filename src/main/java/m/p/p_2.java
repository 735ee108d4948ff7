/*
 * Observable value holder that only adds constructors, with or without a starting value.
 */
package m.p;

/**
 * Adapter for androidx.lifecycle.MutableLiveData; the same type as m.p.MutableLiveData, whose
 * short-named members it inherits.
 */
public class p_2<T> extends MutableLiveData<T> {
    public p_2() {
    }

    public p_2(T value) {
        super(value);
    }
}
