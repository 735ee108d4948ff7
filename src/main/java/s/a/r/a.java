package s.a.r;

/**
 * Label for io.reactivex.functions.Action; project actions implement the real run.
 */
public interface a extends io.reactivex.functions.Action {
}
