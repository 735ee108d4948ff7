/*
 * Fades the fragment's indicator list out and then marks it GONE. It also drops any queued runs of
 * the fragment's hide runnable.
 */
package app.ambiance.scenes.listeners;

import android.view.View;

import cn.seltador.ease.ui.scenes.ScenesBgFragment;

/**
 * 隐藏顶部指示器的运行者
 */
public final class BgFragmentHideRunnable implements Runnable {
    public final ScenesBgFragment fragment;

    public BgFragmentHideRunnable(ScenesBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A list that is already GONE is left alone instead of fading again.
        if (fragment.indicatorList.getVisibility() != View.GONE) {
            //隐藏指示器
            fragment.indicatorList.animate()
                    .alpha(0.0f)
                    .setDuration(fragment.fadeDuration)
                    .withEndAction(new HideViewRunnable(fragment))
                    .start();
        }
        // This runs on both paths, so pending hides are cleared even when nothing was visible.
        fragment.hideHandler.removeCallbacks(fragment.hideRunnable);
    }
}
