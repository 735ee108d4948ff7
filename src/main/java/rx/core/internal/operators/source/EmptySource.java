/*
 * INSTANCE is the shared empty Observable: a subscriber gets onComplete at once and no items.
 */
package rx.core.internal.operators.source;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableEmpty;

/**
 * Label the code gives io.reactivex.internal.operators.observable.ObservableEmpty; INSTANCE is
 * its INSTANCE.
 */
public final class EmptySource {
    public static final Observable<Object> INSTANCE = ObservableEmpty.INSTANCE;
}
