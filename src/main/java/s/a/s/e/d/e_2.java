/*
 * Wraps RxJava's constant Single: every subscriber gets the constructor's value at once.
 * ObservableJust subclasses it.
 */
package s.a.s.e.d;

import io.reactivex.internal.operators.single.SingleJust;

import s.a.j;

/**
 * Label for io.reactivex.internal.operators.single.SingleJust: {@code new e_2<>(v)} is
 * Single.just(v), wrapped as an {@link j}.
 */
public class e_2<T> extends j<T> {
    public e_2(T value) {
        super(new SingleJust<>(value));
    }
}
