/*
 * Lets sources be written against the k emitter. RxJava calls subscribe with its own
 * SingleEmitter, which is wrapped in a.a_2 and handed to the source's a method.
 */
package s.a;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import s.a.s.e.d.a;

/**
 * Label for io.reactivex.SingleOnSubscribe: project sources implement {@code a(k)}, and the real
 * subscribe hands them the emitter wrapped as {@link a.a_2}.
 */
public interface m_2<T> extends SingleOnSubscribe<T> {
    void a(k<T> emitter) throws Exception;

    @Override
    default void subscribe(SingleEmitter<T> emitter) throws Exception {
        a(new a.a_2<>(emitter));
    }
}
