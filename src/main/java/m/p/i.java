/*
 * Lifecycle observer that receives every lifecycle event, along with its source owner, in c
 * through the default onStateChanged; register it with a lifecycle's addObserver.
 */
package m.p;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Adapter for androidx.lifecycle.LifecycleEventObserver: the project implements c, which
 * onStateChanged calls.
 */
public interface i extends LifecycleEventObserver {
    /** onStateChanged(LifecycleOwner, Lifecycle.Event) */
    void c(LifecycleOwner source, Lifecycle.Event event);

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        c(source, event);
    }
}
