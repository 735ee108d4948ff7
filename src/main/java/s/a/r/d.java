package s.a.r;

import io.reactivex.functions.Function;

/**
 * Label for io.reactivex.functions.Function; project mappers implement the real apply.
 */
public interface d<T, R> extends Function<T, R> {
}
