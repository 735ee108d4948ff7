/*
 * Lets sources written against onNext emit into a Single: onNext and b both call onSuccess, so
 * only the first value counts and later ones are ignored.
 */
package s.a;

import io.reactivex.SingleEmitter;

/**
 * Label the code gives io.reactivex.SingleEmitter where it emits through onNext; both onNext and
 * {@code b} are onSuccess. {@link k} extends it.
 */
public interface ObservableEmitter<T> extends SingleEmitter<T> {
    default void onNext(T value) {
        onSuccess(value);
    }

    default void b(T value) {
        onSuccess(value);
    }
}
