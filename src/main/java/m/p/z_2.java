/*
 * View model provider with a short get method and adapters for the factory and requery hooks.
 */
package m.p;

import androidx.lifecycle.ViewModelProvider;

/**
 * Adapter for androidx.lifecycle.ViewModelProvider, with its nested Factory (b) and
 * OnRequeryFactory (e_2).
 */
public class z_2 extends ViewModelProvider {
    public z_2(androidx.lifecycle.ViewModelStoreOwner owner) {
        super(owner);
    }

    public z_2(androidx.lifecycle.ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        super(owner, factory);
    }

    /** get(Class) */
    public <T extends androidx.lifecycle.ViewModel> T a(Class<T> modelClass) {
        // Returns the model already in the owner's store for this class, keyed by its canonical
        // name, or makes one through the factory. Local and anonymous classes have no canonical
        // name and throw IllegalArgumentException.
        return get(modelClass);
    }

    /**
     * Adapter for ViewModelProvider.Factory: the project implements a(Class), which create calls.
     */
    public interface b extends ViewModelProvider.Factory {
        /** create(Class) */
        <T extends androidx.lifecycle.ViewModel> T a(Class<T> modelClass);

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        default <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
            // The raw cast lets an implementation of a return one model type. If a returns a class
            // other than the one asked for, the failure shows up as a ClassCastException where the
            // caller uses the result.
            return (T) a((Class) modelClass);
        }
    }

    /**
     * Adapter for ViewModelProvider.OnRequeryFactory.
     */
    public static class e_2 extends ViewModelProvider.OnRequeryFactory {
        /** onRequery(ViewModel) */
        public void b(androidx.lifecycle.ViewModel viewModel) {
            onRequery(viewModel);
        }
    }
}
