/*
 * Wraps a source so that the given action runs once after the Single succeeds, fails or is
 * disposed, through RxJava's doFinally operator.
 */
package s.a.s.e.d;

import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.single.SingleDoFinally;

import s.a.j;

/**
 * Label for io.reactivex.internal.operators.single.SingleDoFinally: {@code new c<>(source,
 * action)} is source.doFinally(action), wrapped as an {@link j}.
 */
public final class c<T> extends j<T> {
    public c(SingleSource<T> source, Action onFinally) {
        super(new SingleDoFinally<>(source, onFinally));
    }
}
