/*
 * Project sources implement a; RxJava calls subscribe, which wraps the observer as h and passes it
 * to a.
 */
package s.a;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * Label for io.reactivex.ObservableSource: project sources implement {@code a(h)}, and the real
 * subscribe hands the observer to it under the label {@link h}.
 */
public interface f<T> extends ObservableSource<T> {
    void a(h<T> observer);

    @Override
    default void subscribe(Observer<? super T> observer) {
        a(new h<>(observer));
    }
}
