/*
 * The Single subscribes through the default method, which wraps its emitter as a.a_2 and calls the
 * project's subscribe; an exception thrown there reaches the Single as an error.
 */
package s.a;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import s.a.s.e.d.a;

/**
 * Label the code gives io.reactivex.SingleOnSubscribe where its sources take an
 * {@link ObservableEmitter}; the real subscribe hands them the emitter wrapped as {@link a.a_2}.
 */
public interface ObservableOnSubscribe<T> extends SingleOnSubscribe<T> {
    void subscribe(ObservableEmitter<T> emitter) throws Exception;

    @Override
    default void subscribe(SingleEmitter<T> emitter) throws Exception {
        subscribe(new a.a_2<>(emitter));
    }
}
