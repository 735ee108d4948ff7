/*
 * Bridges the combiner contract: implementers write a, and RxJava's apply call is routed to it,
 * with any exception from a passed through unchanged.
 */
package s.a.r;

import io.reactivex.functions.BiFunction;

/**
 * Label for io.reactivex.functions.BiFunction: project combiners implement {@code a}, which the
 * real apply calls.
 */
public interface b<T1, T2, R> extends BiFunction<T1, T2, R> {
    R a(T1 t1, T2 t2) throws Exception;

    @Override
    default R apply(T1 t1, T2 t2) throws Exception {
        return a(t1, t2);
    }
}
