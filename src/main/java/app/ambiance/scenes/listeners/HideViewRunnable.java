/*
 * Marks the indicator list GONE. BgFragmentHideRunnable runs it as the fade's end action, so the
 * view leaves layout only after reaching alpha zero.
 */
package app.ambiance.scenes.listeners;

import android.view.View;

import cn.seltador.ease.ui.scenes.ScenesBgFragment;

/**
 * 视图隐藏的运行者
 */
public class HideViewRunnable implements Runnable {
    public final ScenesBgFragment fragment;
    public HideViewRunnable(ScenesBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.indicatorList.setVisibility(View.GONE);
    }
}
