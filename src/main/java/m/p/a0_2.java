package m.p;

/**
 * Adapter for androidx.lifecycle.ViewModelStore; the same type as m.p.ViewModelStore.
 */
public class a0_2 extends ViewModelStore {
}
