/*
 * Observer for a Long source whose value is ignored. Each change re-applies isCoverActive() to the
 * wrapper's back callback.
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.ui.scenes.AmbianceFragmentSimpleWrapper;
import androidx.lifecycle.Observer;

/**
 * 根据封面状态更新返回回调的启用标记
 */
public final class AmbianceWrapperLongObserver implements Observer<Long> {
    public final AmbianceFragmentSimpleWrapper wrapper;
    public AmbianceWrapperLongObserver(AmbianceFragmentSimpleWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onChanged(Long progress) {
        wrapper.backPressedCallback.setEnabled(wrapper.isCoverActive());
    }
}
