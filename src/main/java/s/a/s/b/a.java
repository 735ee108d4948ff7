/*
 * Two static fields for RxJava's no-op consumer and its default error consumer. Each is bound
 * once, at class initialization, through a method reference to the shared instance.
 */
package s.a.s.b;

import io.reactivex.internal.functions.Functions;
import io.reactivex.functions.Consumer;

/**
 * Label for io.reactivex.internal.functions.Functions: {@code c_4} is the empty consumer,
 * {@code d} the error consumer that hands errors to RxJavaPlugins.
 */
public final class a {
    public static final Consumer<Object> c_4 = Functions.emptyConsumer()::accept;
    public static final Consumer<Throwable> d = Functions.ERROR_CONSUMER::accept;
}
