/*
 * Boolean observer that ignores its value. On each change it re-derives whether the wrapper's back
 * callback is enabled from isCoverActive().
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.ui.scenes.AmbianceFragmentSimpleWrapper;
import androidx.lifecycle.Observer;

/**
 * 根据封面状态更新返回回调的启用标记
 */
public final class AmbianceWrapperAlphaObserver implements Observer<Boolean> {
    public final AmbianceFragmentSimpleWrapper wrapper;
    public AmbianceWrapperAlphaObserver(AmbianceFragmentSimpleWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onChanged(Boolean barVisible) {
        // The Bool and Long variants apply this same rule, so sources of any value type can drive
        // it.
        wrapper.backPressedCallback.setEnabled(wrapper.isCoverActive());
    }
}
