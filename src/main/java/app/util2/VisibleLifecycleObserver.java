/*
 * Forwards a source lifecycle's events to a VisibleLifecycleOwner's own registry. ON_PAUSE is
 * mapped to ON_STOP and ON_START is dropped, so the owner counts as stopped whenever the source is
 * paused.
 */
package app.util2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.seltador.ease.utils.ViewLifecycleOwner;
import cn.seltador.ease.utils.VisibleLifecycleOwner;

public final class VisibleLifecycleObserver implements LifecycleEventObserver
{

    public final VisibleLifecycleOwner owner;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event)
    {
        ViewLifecycleOwner lifecycleowner = owner;
        if (Lifecycle.Event.ON_PAUSE.equals(event))
        {
            lifecycleowner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            return;
        }
        // When ON_START is dropped, the later ON_RESUME moves the registry through STARTED to
        // RESUMED, so for the owner, being started and being resumed coincide.
        if (!Lifecycle.Event.ON_START.equals(event))
        {
            // Other events pass through; a real ON_STOP after the mapped one leaves the state
            // unchanged.
            lifecycleowner.lifecycleRegistry.handleLifecycleEvent(event);
            return;
        } else
        {
            return;
        }
    }

    public VisibleLifecycleObserver(VisibleLifecycleOwner visiblelifecycleowner)
    {
        owner = visiblelifecycleowner;
    }
}
