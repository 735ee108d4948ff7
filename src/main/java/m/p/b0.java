/*
 * Store-owner interface that answers getViewModelStore with G, so G should return the same store
 * each time; otherwise models kept there are lost.
 */
package m.p;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Adapter for androidx.lifecycle.ViewModelStoreOwner: the project implements G(), which
 * getViewModelStore hands on.
 */
public interface b0 extends ViewModelStoreOwner {
    /** getViewModelStore() */
    a0_2 G();

    @Override
    default a0_2 getViewModelStore() {
        return G();
    }
}
