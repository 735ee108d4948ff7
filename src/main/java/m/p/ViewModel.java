package m.p;

/**
 * Adapter for androidx.lifecycle.ViewModel, the same type as m.p.y_2 under its real simple name.
 */
public abstract class ViewModel extends y_2 {
}
