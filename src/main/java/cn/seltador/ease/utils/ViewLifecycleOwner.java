/*
 * LifecycleOwner whose lifecycle is an l_2 created lazily on first access and exposed under two
 * field names.
 */
package cn.seltador.ease.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import m.p.l_2;

/**
 * A lifecycle owner whose holder drives its events by hand (an activity's time in front, a player
 * panel's time on screen), apart from the holder's own lifecycle.
 */
public class ViewLifecycleOwner implements LifecycleOwner {
    /**
     * Null until initialize() or getLifecycle() runs, so reading the field directly before then
     * gives null.
     */
    public l_2 lifecycleRegistry;
    /** The same registry as lifecycleRegistry; callers read it under either name. */
    public l_2 registry;

    /**
     * Creates the registry on first use; later calls keep the one there is.
     */
    public void initialize() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new l_2(this);
            registry = lifecycleRegistry;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        // Lazy creation makes every call return the same object until a subclass replaces it.
        initialize();
        return lifecycleRegistry;
    }
}
