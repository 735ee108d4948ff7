/*
 * Runs once the score animation ends. It passes the shake count to a ShakeCountIncrementer, then
 * may cross-fade the tree view into the next tree under a light flash and play a sound.
 * PlantLightEndListener takes over once that flash set ends.
 */
package app.plant;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import app.common.state.RestrictRepository;

import cn.seltador.ease.ui.plant.PlantFragment;

import java.util.Optional;

public class PlantLevelUpListener implements Animator.AnimatorListener {
    public final PlantFragment fragment;
    public final boolean showEffect;

    public PlantLevelUpListener(PlantFragment fragment, boolean showEffect) {
        this.fragment = fragment;
        this.showEffect = showEffect;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PlantViewModel m = fragment.plantViewModel;
        // Nothing is passed when shakeCount's value is null.
        Optional.ofNullable(m.shakeCount.getValue()).ifPresent(new ShakeCountIncrementer(m));

        // The effect needs neither the blink nor the award restriction to be active, and
        // showEffect to be true.
        if (!RestrictRepository.getInstance().isPlantBlink() && !RestrictRepository.getInstance().isPlantAward() && showEffect) {
            // 成长进度动画
            PlantFragment fm = fragment;
            // 快速显示光效，透明度 0-1-0
            fm.lightView.setAlpha(0.0f);
            fm.lightView.setScaleY(1);
            fm.lightView.setScaleX(1);
            fm.plantTreeView.setAlpha(1.0f);
            fm.nextTreeView.setAlpha(0.0f);
            // The single-value animators scale the flash from its current 1 to 1.23 over 500 ms.
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(fm.lightView, "scaleX", 1.23f).setDuration(500);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(fm.lightView, "scaleY", 1.23f).setDuration(500);
            ObjectAnimator oa3 = ObjectAnimator.ofFloat(fm.lightView, "alpha", 0.0f, 1.0f).setDuration(300);
            ObjectAnimator oa4 = ObjectAnimator.ofFloat(fm.lightView, "alpha", 1.0f, 0.0f).setDuration(200);
            ObjectAnimator oa5 = ObjectAnimator.ofFloat(fm.plantTreeView, "alpha", 1.0f, 0.0f).setDuration(500);
            ObjectAnimator oa6 = ObjectAnimator.ofFloat(fm.nextTreeView, "alpha", 0.0f, 1.0f).setDuration(500);
            AnimatorSet alphaSet1 = new AnimatorSet();
            // Fading in for 300 ms and out for 200 ms fills the same 500 ms as the scale and the
            // tree cross-fade.
            alphaSet1.playSequentially(oa3, oa4);

            AnimatorSet anim = new AnimatorSet();
            anim.playTogether(oa1, oa2, alphaSet1, oa5, oa6);
            anim.start();
            anim.addListener(new PlantLightEndListener(fm));

            // 音效
            Optional.ofNullable(fm.soundPool).ifPresent(new GrowSoundReplayer(fm));
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
