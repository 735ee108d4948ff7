/*
 * ViewLifecycleOwner that can swap in a new l_2, pointing both of its fields at a fresh lifecycle.
 */
package cn.seltador.ease.utils;

import m.p.l_2;

/**
 * A ViewLifecycleOwner that a fragment restarts for each new view, so observers bound to it
 * belong to one view only.
 */
public class VisibleLifecycleOwner extends ViewLifecycleOwner {

    /**
     * Replaces the registry with a fresh one in INITIALIZED; observers of the old view's registry
     * stay with it and end with it.
     */
    public void reset() {
        // Both fields are reassigned together, so they keep naming the same object.
        lifecycleRegistry = new l_2(this);
        registry = lifecycleRegistry;
    }

    public void resetLifecycle() {
        // Same effect as reset().
        reset();
    }
}
