/*
 * Shows the target view, fades in any view stored as its tag, and plays the water sample at once
 * rather than after the fade.
 */
package app.plant;

import android.animation.ObjectAnimator;
import android.view.View;

import cn.seltador.ease.ui.plant.PlantFragment;

import java.util.Optional;

public final class ViewFadeInRunnable implements Runnable {
    public final View targetView;
    public final PlantFragment fragment;

    @Override
    public final void run() {
        PlantFragment fragment = this.fragment;
        View view = this.targetView;
        view.setVisibility(View.VISIBLE);
        // Only a tag that is a View gets animated. With a single alpha target it fades from its
        // current alpha to 1 over 500 ms, after a 300 ms delay, finishing at 800 ms.
        Object tag = view.getTag();
        if (tag instanceof View) {
            // 标签视图淡入
            ObjectAnimator animator = ObjectAnimator.ofFloat((View)tag, "alpha", 1.0F);
            animator.setDuration(500L);
            animator.setStartDelay(300L);
            animator.start();
        }

        // 播放水声音
        Optional.ofNullable(fragment.soundPool).ifPresent(new WaterSoundPlayer(fragment));
    }

    public ViewFadeInRunnable(PlantFragment fragment, View targetView) {
        this.fragment = fragment;
        this.targetView = targetView;
    }
}
