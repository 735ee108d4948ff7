/*
 * Holds the Disposable of a real RxJava subscription and forwards dispose and isDisposed to it.
 * The aliases inherited from s.a.p.Disposable therefore act on that subscription.
 */
package s.a.p;

/**
 * Label for io.reactivex.disposables.Disposable as the obfuscated subscribe members return it:
 * wraps the real Disposable; {@code g()}/{@code d()} come from {@link Disposable}.
 */
public final class b implements Disposable {
    final io.reactivex.disposables.Disposable disposable;

    public b(io.reactivex.disposables.Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
