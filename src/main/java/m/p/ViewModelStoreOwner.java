package m.p;

/**
 * Adapter for androidx.lifecycle.ViewModelStoreOwner, the same type as m.p.b0 under its real simple
 * name.
 */
public interface ViewModelStoreOwner extends b0 {
}
