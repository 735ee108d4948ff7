/*
 * Builds a Single from an Observable source with RxJava's single-item operator and gives it the j
 * chain methods. defaultValue is emitted when the source completes empty, and more than one item
 * ends in an error.
 */
package s.a.s.e.c;

import io.reactivex.ObservableSource;

import s.a.j;

/**
 * Label for io.reactivex.internal.operators.observable.ObservableSingleSingle: the single item of
 * an Observable as a Single, wrapped as an {@link j}.
 */
public final class ObservableSingleSingle<T> extends j<T> {
    public ObservableSingleSingle(ObservableSource<? extends T> source, T defaultValue) {
        super(new io.reactivex.internal.operators.observable.ObservableSingleSingle<>(source, defaultValue));
    }
}
