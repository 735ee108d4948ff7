/*
 * Wraps any SingleSource as a Single whose chain methods each call the matching RxJava operator on
 * itself and wrap the Single that comes back, so every step returns this type again. Subscribing
 * forwards the observer straight to the wrapped source, and the subscribe members return their
 * Disposable wrapped in s.a.p.b.
 */
package s.a;

import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import s.a.p.b;

/**
 * Label for io.reactivex.Single: wraps any SingleSource and hands each obfuscated chain member on
 * to the real operator, wrapping its result again so the chain can go on under these names.
 */
public class j<T> extends Single<T> {
    final SingleSource<T> source;

    public j(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        // There is no operator logic here: each wrapper in a chain subscribes to the one it wraps,
        // so a subscription walks inward to the innermost source.
        source.subscribe(observer);
    }

    public static <T> j<T> e(T value) {
        return new j<>(Single.just(value));
    }

    public final j<T> b(long delay, TimeUnit unit) {
        return new j<>(delay(delay, unit));
    }

    public final <R> e_2<R> d(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new e_2<>(flatMapObservable(mapper));
    }

    public final j<T> f(Scheduler scheduler) {
        return new j<>(observeOn(scheduler));
    }

    public final <R> j<R> f(Function<? super T, ? extends R> mapper) {
        return new j<>(map(mapper));
    }

    public final b h() {
        return new b(subscribe());
    }

    public final b i(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return new b(subscribe(onSuccess, onError));
    }

    public final j<T> k(Scheduler scheduler) {
        return new j<>(subscribeOn(scheduler));
    }
}
