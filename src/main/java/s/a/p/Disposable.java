/*
 * Adds short default aliases that forward to the standard isDisposed and dispose, so implementers
 * only supply those two.
 */
package s.a.p;

/**
 * Label for io.reactivex.disposables.Disposable: {@code g()} is isDisposed(), {@code d()} is
 * dispose().
 */
public interface Disposable extends io.reactivex.disposables.Disposable {
    default boolean g() {
        return isDisposed();
    }

    default void d() {
        dispose();
    }
}
