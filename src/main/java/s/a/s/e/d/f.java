/*
 * Wraps RxJava's map operator: the result emits mapper applied to the source's value, and if
 * mapper throws, that exception is sent downstream as the error.
 */
package s.a.s.e.d;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleMap;

import s.a.j;

/**
 * Label for io.reactivex.internal.operators.single.SingleMap: {@code new f<>(source, mapper)} is
 * source.map(mapper), wrapped as an {@link j}.
 */
public final class f<T, R> extends j<R> {
    public f(SingleSource<? extends T> source, Function<? super T, ? extends R> mapper) {
        super(new SingleMap<>(source, mapper));
    }
}
