package m.p;

/**
 * Adapter for androidx.lifecycle.Observer under its real simple name. The project implements
 * either onChanged or the short name a (as on m.p.q_2), so onChanged hands each value on to a.
 */
public interface Observer<T> extends androidx.lifecycle.Observer<T> {
    @Override
    default void onChanged(T value) {
        a(value);
    }

    /** onChanged(T) */
    default void a(T value) {
    }
}
