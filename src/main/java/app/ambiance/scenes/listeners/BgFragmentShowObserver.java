/*
 * Shows the indicators on any change, but only while the view model reports the bar visible. The
 * delivered value is not read.
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.ui.scenes.ScenesBgFragment;
import androidx.lifecycle.Observer;

/**
 * 顶部指示器展示控制者
 */
public final class BgFragmentShowObserver implements Observer<Boolean> {
    public final ScenesBgFragment fragment;
    public BgFragmentShowObserver(ScenesBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean show) {
        if (fragment.sceneViewModel.isBarVisible()) {
            fragment.showIndicators();
        }
    }
}
