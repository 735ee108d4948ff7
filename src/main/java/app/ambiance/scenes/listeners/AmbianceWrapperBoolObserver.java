/*
 * Boolean observer whose value is never read. Each change just re-applies isCoverActive() to the
 * wrapper's back callback.
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.ui.scenes.AmbianceFragmentSimpleWrapper;
import androidx.lifecycle.Observer;

/**
 * 根据封面状态更新返回回调的启用标记
 */
public final class AmbianceWrapperBoolObserver implements Observer<Boolean> {
    public final AmbianceFragmentSimpleWrapper wrapper;
    public AmbianceWrapperBoolObserver(AmbianceFragmentSimpleWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onChanged(Boolean playing) {
        wrapper.backPressedCallback.setEnabled(wrapper.isCoverActive());
    }
}
