/*
 * A second name for the create wrapper a: the constructor passes the SingleOnSubscribe straight to
 * a and adds no behaviour.
 */
package s.a.s.e.d;

import io.reactivex.SingleOnSubscribe;

/**
 * Second label the code gives io.reactivex.internal.operators.single.SingleCreate; the same as
 * {@link a}.
 */
public final class ObservableCreate<T> extends a<T> {
    public ObservableCreate(SingleOnSubscribe<T> source) {
        super(source);
    }
}
