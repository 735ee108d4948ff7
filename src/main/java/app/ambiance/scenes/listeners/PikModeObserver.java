/*
 * Enables or disables the wrapper's back callback from isCurrentMenu() each time pik mode changes.
 * The new value appears only in the message passed first.
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.ui.scenes.AmbianceFragmentWrapper;
import androidx.lifecycle.Observer;

/**
 * pick模式的观察者
 */
public final class PikModeObserver implements Observer<Boolean> {
    public final AmbianceFragmentWrapper wrapper;
    public PikModeObserver(AmbianceFragmentWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onChanged(Boolean picMode) {
        e.m.a.a.h("pik mode changed: " + picMode);
        wrapper.backPressedCallback.setEnabled(wrapper.isCurrentMenu());
    }
}
