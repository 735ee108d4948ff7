/*
 * Exposes RxJava's shared empty consumer and its default error consumer as static fields, plus a
 * generic emptyConsumer accessor. The fields are method references, so each is its own Consumer
 * object that forwards to the shared one.
 */
package s.a.s.b;

import io.reactivex.functions.Consumer;

/**
 * Second label for io.reactivex.internal.functions.Functions: {@code c_4} is the empty consumer,
 * {@code d} the error consumer that hands errors to RxJavaPlugins.
 */
public final class Functions {
    public static final Consumer<Object> c_4 = io.reactivex.internal.functions.Functions.emptyConsumer()::accept;
    public static final Consumer<Throwable> d = io.reactivex.internal.functions.Functions.ERROR_CONSUMER::accept;

    public static <T> io.reactivex.functions.Consumer<T> emptyConsumer() { return io.reactivex.internal.functions.Functions.emptyConsumer(); }
}
