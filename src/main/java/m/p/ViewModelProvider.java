/*
 * Provider built from a store owner, with or without a factory, that takes its get behaviour from
 * z_2.
 */
package m.p;

/**
 * Adapter for androidx.lifecycle.ViewModelProvider, the same type as m.p.z_2 under its real simple
 * name.
 */
public class ViewModelProvider extends z_2 {
    public ViewModelProvider(androidx.lifecycle.ViewModelStoreOwner owner) {
        super(owner);
    }

    public ViewModelProvider(androidx.lifecycle.ViewModelStoreOwner owner, Factory factory) {
        super(owner, factory);
    }
}
