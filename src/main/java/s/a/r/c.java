package s.a.r;

/**
 * Label for io.reactivex.functions.Consumer; project consumers implement the real accept.
 */
public interface c<T> extends io.reactivex.functions.Consumer<T> {
}
