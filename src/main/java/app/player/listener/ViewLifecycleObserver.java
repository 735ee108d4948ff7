/*
 * Forwards lifecycle events it receives to the fragment's viewLifecycleOwner registry, dropping
 * start and resume while the player is hidden and passing pause on as stop.
 */
package app.player.listener;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class ViewLifecycleObserver implements m.p.i {
    public final AudioPlayerFragment fragment;

    public ViewLifecycleObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(LifecycleOwner source, Lifecycle.Event event) {
        AudioPlayerFragment fragment = this.fragment;
        e.m.a.a.b("view life: " + event);
        // start and resume only reach the view while the player is visible
        if ((Lifecycle.Event.ON_RESUME.equals(event) || Lifecycle.Event.ON_START.equals(event))
                && !fragment.playerViewModel.isPlayerVisible()) return;
        // Pause is passed on as ON_STOP, so the registry never receives ON_PAUSE from here.
        if (Lifecycle.Event.ON_PAUSE.equals(event)) {
            fragment.viewLifecycleOwner.registry.d(Lifecycle.Event.ON_STOP);
        } else {
            fragment.viewLifecycleOwner.registry.d(event);
        }
    }
}
