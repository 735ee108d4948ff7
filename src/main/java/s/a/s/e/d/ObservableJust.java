/*
 * A second name for e_2 in this package that adds nothing: its Single emits the given value.
 */
package s.a.s.e.d;

/**
 * Second label the code gives io.reactivex.internal.operators.single.SingleJust; the same as
 * {@link e_2}.
 */
public final class ObservableJust<T> extends e_2<T> {
    public ObservableJust(T value) {
        super(value);
    }
}
