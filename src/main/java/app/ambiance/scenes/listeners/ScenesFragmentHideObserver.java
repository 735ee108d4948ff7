/*
 * For each change, whatever its value, asks the fragment to show its indicators while the view
 * model reports the scene unlocked.
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.ui.scenes.ScenesFragment;
import androidx.lifecycle.Observer;

/**
 * 未锁定时显示顶部指示器
 */
public final class ScenesFragmentHideObserver implements Observer<Boolean> {
    public final ScenesFragment fragment;
    public ScenesFragmentHideObserver(ScenesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean hide) {
        if (!fragment.sceneViewModel.isLocked()) {
            fragment.showIndicators();
        }
    }
}
