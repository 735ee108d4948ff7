package rx.core.functions;

/**
 * Label the code gives io.reactivex.functions.Consumer; project consumers implement the real
 * accept.
 */
public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {
}
