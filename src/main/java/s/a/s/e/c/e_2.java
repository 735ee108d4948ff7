/*
 * Keeps one shared instance, a, wrapping RxJava's empty Observable, which completes at once
 * without items. The private constructor makes a the only instance.
 */
package s.a.s.e.c;

import io.reactivex.internal.operators.observable.ObservableEmpty;

/**
 * Label for io.reactivex.internal.operators.observable.ObservableEmpty: {@code a} is its
 * INSTANCE, wrapped as an {@link s.a.e_2}.
 */
public final class e_2 extends s.a.e_2<Object> {
    public static final e_2 a = new e_2();

    private e_2() {
        super(ObservableEmpty.INSTANCE);
    }
}
