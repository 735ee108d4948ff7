package m.p;

/**
 * Adapter for androidx.lifecycle.Observer: the project implements a(T), and onChanged hands each
 * value on to it.
 */
public interface q_2<T> extends androidx.lifecycle.Observer<T> {
    /** onChanged(T) */
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
