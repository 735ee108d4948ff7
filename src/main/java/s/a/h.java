/*
 * Passes each observer event straight to the wrapped observer, and b is a second way to send an
 * error; as RxJava requires, onSubscribe must come before any other event.
 */
package s.a;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Label for io.reactivex.Observer: wraps the real observer a {@link f} source is subscribed with;
 * {@code b} is onError.
 */
public final class h<T> implements Observer<T> {
    final Observer<? super T> observer;

    public h(Observer<? super T> observer) {
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onNext(T value) {
        observer.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

    /**
     * b and onError make the same call, so a source should send only one of them and then stop
     * emitting.
     */
    public void b(Throwable e) {
        observer.onError(e);
    }
}
