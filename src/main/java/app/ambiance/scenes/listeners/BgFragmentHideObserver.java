/*
 * On every change, whatever the value, shows the fragment's indicators unless the view model
 * reports the scene locked.
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.ui.scenes.ScenesBgFragment;
import androidx.lifecycle.Observer;

/**
 * 未锁定时显示顶部指示器
 */
public final class BgFragmentHideObserver implements Observer<Boolean> {
    public final ScenesBgFragment fragment;
    public BgFragmentHideObserver(ScenesBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean hide) {
        if (!fragment.sceneViewModel.isLocked()) {
            fragment.showIndicators();
        }
    }
}
