package s.a;

/**
 * Label for io.reactivex.SingleEmitter, the emitter {@link m_2} sources receive; {@code b} is
 * onSuccess (from {@link ObservableEmitter}).
 */
public interface k<T> extends ObservableEmitter<T> {
}
