/*
 * Lifecycle registry that an owner drives by hand: d moves it on with each event, and a adds
 * observers, which first receive the events that bring them up to the current state.
 */
package m.p;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Adapter for androidx.lifecycle.LifecycleRegistry.
 */
public class l_2 extends LifecycleRegistry {
    public l_2(LifecycleOwner provider) {
        super(provider);
    }

    /** addObserver(LifecycleObserver) */
    public void a(LifecycleObserver observer) {
        addObserver(observer);
    }

    /** handleLifecycleEvent(Lifecycle.Event) */
    public void d(Lifecycle.Event event) {
        handleLifecycleEvent(event);
    }
}
