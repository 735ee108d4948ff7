package s.a.r;

/**
 * Label for io.reactivex.functions.Consumer; project consumers implement the real accept.
 */
public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {
}
