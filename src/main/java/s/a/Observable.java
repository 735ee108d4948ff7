package s.a;

/**
 * Label the code gives io.reactivex.Observable; the chain members live in {@link e_2}, which
 * extends it, so a stream held under this name is still a real Observable.
 */
public abstract class Observable<T> extends io.reactivex.Observable<T> {
}
