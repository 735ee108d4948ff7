/*
 * Store of view models whose a() clears them, calling each model's onCleared and emptying the
 * store.
 */
package m.p;

/**
 * Adapter for androidx.lifecycle.ViewModelStore under its real simple name; m.p.a0_2 is the same
 * type.
 */
public class ViewModelStore extends androidx.lifecycle.ViewModelStore {
    /** clear() */
    public void a() {
        clear();
    }
}
