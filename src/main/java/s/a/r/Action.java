package s.a.r;

/**
 * Label for io.reactivex.functions.Action; project actions implement the real run.
 */
public interface Action extends io.reactivex.functions.Action {
}
