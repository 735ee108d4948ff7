/*
 * Each ValueSource gives every subscriber its one value and then completes, and it chains through
 * the e_2 operators.
 */
package rx.core.internal.operators.source;

import io.reactivex.internal.operators.observable.ObservableJust;

/**
 * Label the code gives io.reactivex.internal.operators.observable.ObservableJust:
 * {@code new ValueSource<>(v)} is Observable.just(v).
 */
public final class ValueSource<T> extends s.a.e_2<T> {
    public ValueSource(T value) {
        super(new ObservableJust<>(value));
    }
}
