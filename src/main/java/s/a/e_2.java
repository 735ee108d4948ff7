/*
 * Lets chains be written with short operator names over any ObservableSource. Subscribing hands
 * the observer straight to source. Each operator applies RxJava's own operator to this wrapper and
 * wraps the result in a new e_2, so every step returns a fresh wrapper and nothing changes in
 * place. h ends a chain, subscribing with the two consumers and wrapping the Disposable as b.
 */
package s.a;

import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import s.a.p.b;

/**
 * Label for io.reactivex.Observable: wraps any ObservableSource (such as the Observables Retrofit
 * returns) and hands each obfuscated chain member on to the real operator, wrapping its result
 * again so the chain can go on under these names.
 */
public class e_2<T> extends Observable<T> {
    /**
     * Set once in the constructor; subscribeActual is its only reader here.
     */
    final ObservableSource<T> source;

    public e_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    // The code hands raw transformer fields (ApiClient.transformer...) that keep the element type;
    // taking ObservableTransformer<?, ?> keeps T for the chain after them (a raw argument to a
    // generic compose would erase it).
    @SuppressWarnings("unchecked")
    public final e_2<T> b(ObservableTransformer<?, ?> composer) {
        // The transformer must keep the element type, since the result is typed e_2<T>.
        return new e_2<>(compose((ObservableTransformer<? super T, ? extends T>) composer));
    }

    // c and k are delaySubscription and delay: the code follows c with no observeOn and sets
    // LiveData in its consumers, which only a delayed start (not delayed delivery) keeps on the
    // main thread.
    public final e_2<T> c(long delay, TimeUnit unit) {
        return new e_2<>(delaySubscription(delay, unit));
    }

    public final e_2<T> d(Action onFinally) {
        // The action runs once after the stream completes, fails or is disposed.
        return new e_2<>(doFinally(onFinally));
    }

    public final <R> e_2<R> e(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new e_2<>(flatMap(mapper));
    }

    public final <R> e_2<R> f(Function<? super T, ? extends R> mapper) {
        return new e_2<>(map(mapper));
    }

    public final e_2<T> g(Scheduler scheduler) {
        // observeOn moves only the downstream callbacks onto scheduler, while j picks where the
        // source is subscribed.
        return new e_2<>(observeOn(scheduler));
    }

    public final b h(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        // Dispose the returned b to stop delivery; an error reaches onError, and no further items
        // follow it.
        return new b(subscribe(onNext, onError));
    }

    public final e_2<T> j(Scheduler scheduler) {
        return new e_2<>(subscribeOn(scheduler));
    }

    public final e_2<T> k(long delay, TimeUnit unit) {
        // Each item is shifted by delay, for example 500 ms after it was emitted; an error is not
        // delayed.
        return new e_2<>(delay(delay, unit));
    }

    public final e_2<T> l(Scheduler scheduler) {
        return new e_2<>(unsubscribeOn(scheduler));
    }

    public final <U, R> e_2<R> m(ObservableSource<? extends U> other, BiFunction<? super T, ? super U, ? extends R> zipper) {
        // Pairs the nth items of both streams, the first with the first, and ends when either
        // stream ends.
        return new e_2<>(zipWith(other, zipper));
    }
}
