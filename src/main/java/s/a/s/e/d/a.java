/*
 * Builds a Single from a SingleOnSubscribe through RxJava's create operator, wrapped in the j
 * chain type. The nested a_2 is the adapter m_2 uses. It forwards every k emitter call to RxJava's
 * real SingleEmitter, so a source written against k keeps that emitter's own handling of repeated
 * signals and of signals sent after dispose.
 */
package s.a.s.e.d;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.operators.single.SingleCreate;

import s.a.j;
import s.a.k;

/**
 * Label for io.reactivex.internal.operators.single.SingleCreate: {@code new a<>(onSubscribe)} is
 * Single.create(onSubscribe), wrapped as an {@link j}.
 */
public class a<T> extends j<T> {
    public a(SingleOnSubscribe<T> source) {
        super(new SingleCreate<>(source));
    }

    /**
     * Label for SingleCreate.Emitter: wraps the real emitter handed to s.a.m_2 sources;
     * {@code a} is onError.
     */
    public static final class a_2<T> implements k<T> {
        final SingleEmitter<T> emitter;

        public a_2(SingleEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(T value) {
            emitter.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            emitter.onError(e);
        }

        @Override
        public boolean tryOnError(Throwable e) {
            // Returns false when the error could not be delivered, for example after the Single
            // was disposed, instead of passing it to the global error handler.
            return emitter.tryOnError(e);
        }

        @Override
        public void setDisposable(Disposable d) {
            emitter.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            emitter.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return emitter.isDisposed();
        }

        /**
         * A second route to onError, with the same effect.
         */
        public void a(Throwable e) {
            emitter.onError(e);
        }
    }
}
