/*
 * Wraps RxJava's one-value Observable: each subscriber receives the constructor's value, then
 * completion.
 */
package s.a.s.e.c;

import io.reactivex.internal.operators.observable.ObservableJust;

/**
 * Label for io.reactivex.internal.operators.observable.ObservableJust: {@code new j<>(v)} is
 * Observable.just(v), wrapped as an {@link s.a.e_2}.
 */
public final class j<T> extends s.a.e_2<T> {
    public j(T value) {
        super(new ObservableJust<>(value));
    }
}
