/*
 * Reacts to a count of 3 or more by playing one of three tree animations, chosen by
 * RestrictRepository's blink and award flags, and starts a grow sound at the same moment. With
 * both flags, the tree pulses and blinks, then the next tree, the level background and the level
 * text spin. With award only, the tree cross-fades into the next tree before the same spin. With
 * blink only, just the pulse runs. Each branch attaches a different listener to its last animation
 * set; with neither flag nothing happens.
 */
package app.plant;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import cn.seltador.ease.ui.plant.PlantFragment;

import java.util.Optional;

import app.common.state.RestrictRepository;

import androidx.lifecycle.Observer;

public final class PlantAnimationObserver implements Observer {
    public final PlantFragment fragment;

    @Override
    public final void onChanged(Object object) {
        PlantFragment fragment = this.fragment;
        Integer count = (Integer)object;

        // A null count and any count below 3 do nothing; PlantMilestoneObserver uses the same
        // threshold of 3.
        if (count == null || count < 3) {
            return;
        }
        RestrictRepository repository = RestrictRepository.getInstance();
        // The combined case is tested first because the two later branches each check one flag
        // alone and would otherwise catch it.
        boolean blinkAndAward = repository.isPlantBlink() && repository.isPlantAward();

        if (blinkAndAward) {
            // The tree starts enlarged to 1.1, fully opaque and more saturated, so the first pulse
            // keyframes match its current state without a jump.
            fragment.plantTreeView.setScaleY(1.1F);
            fragment.plantTreeView.setScaleX(1.1F);
            fragment.plantTreeView.setAlpha(1.0F);
            fragment.setSaturation(fragment.plantTreeView, 1.4F);
            // The next tree is made opaque beforehand, because the blink keyframes end the current
            // tree at alpha 0 while the next tree stays at alpha 1.
            fragment.nextTreeView.setAlpha(1.0F);
            // 横向放大又缩小
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(fragment.plantTreeView, "scaleX", 1.1F, 1.0F, 1.1F, 1.0F, 1.1F, 1.0F, 1.1F, 1.0F).setDuration(1400L);
            // 纵向放大又缩小
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(fragment.plantTreeView, "scaleY", 1.1F, 1.0F, 1.1F, 1.0F, 1.1F, 1.0F, 1.1F, 1.0F).setDuration(1400L);
            // 闪烁
            ObjectAnimator blink = ObjectAnimator.ofFloat(fragment.plantTreeView, "alpha", 1.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F).setDuration(1400L);
            // 旋转
            ObjectAnimator rotateTree = ObjectAnimator.ofFloat(fragment.nextTreeView, "rotationY", -360.0F).setDuration(2000L);
            // A single target value makes rotationY animate from its current value to -360, which
            // is one full turn over 2000 ms.
            ObjectAnimator rotateBg = ObjectAnimator.ofFloat(fragment.levelBgView, "rotationY", -360.0F).setDuration(2000L);
            ObjectAnimator rotateText = ObjectAnimator.ofFloat(fragment.levelText, "rotationY", -360.0F).setDuration(2000L);
            // Camera distance is set to ten times the tree's current distance, so the Y-axis spins
            // show less perspective distortion.
            fragment.nextTreeView.setCameraDistance(fragment.plantTreeView.getCameraDistance() * 10.0F);
            fragment.levelBgView.setCameraDistance(fragment.plantTreeView.getCameraDistance() * 10.0F);
            fragment.levelText.setCameraDistance(fragment.plantTreeView.getCameraDistance() * 10.0F);

            // Eight keyframes over 1400 ms give seven linear segments of 200 ms each. Scale
            // therefore drops from 1.1 to 1.0 four times and alpha goes off four times, ending at
            // scale 1.0 and alpha 0.
            AnimatorSet pulseSet = new AnimatorSet();
            scaleX.setInterpolator(new LinearInterpolator());
            scaleY.setInterpolator(new LinearInterpolator());
            blink.setInterpolator(new LinearInterpolator());
            pulseSet.playTogether(scaleX, scaleY, blink);

            AnimatorSet rotateSet = new AnimatorSet();
            rotateSet.playTogether(rotateTree, rotateBg, rotateText);
            // The spin waits 600 ms after the pulse ends, so the whole sequence takes 1400 + 600 +
            // 2000 = 4000 ms.
            rotateSet.setStartDelay(600L);
            // An interpolator set on an AnimatorSet is applied to each of its children, so all
            // three rotations turn at constant speed.
            rotateSet.setInterpolator(new LinearInterpolator());

            AnimatorSet sequence = new AnimatorSet();
            sequence.playSequentially(pulseSet, rotateSet);
            // 启动
            sequence.start();
            // The listener is attached to rotateSet, not to the outer sequence, so it follows the
            // spin's own start and end. It is added right after start on the same thread, before
            // the spin can begin.
            rotateSet.addListener(new PlantFinishListener(fragment));
            // The sound starts at once rather than when the animation ends, and it is skipped if
            // the pool has not been built yet.
            Optional.ofNullable(fragment.soundPool).ifPresent(new GrowSoundPlayer(fragment));
        } else if (RestrictRepository.getInstance().isPlantAward()) {
            // Award alone skips the pulse: the tree is reset to opaque and the next tree hidden,
            // so the 800 ms cross-fade starts from a known state.
            fragment.plantTreeView.setAlpha(1.0F);
            fragment.nextTreeView.setAlpha(0.0F);
            // 淡出
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(fragment.plantTreeView, "alpha", 1.0F, 0.0F).setDuration(800L);
            // 淡入
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(fragment.nextTreeView, "alpha", 0.0F, 1.0F).setDuration(800L);
            // 旋转
            ObjectAnimator rotateTree = ObjectAnimator.ofFloat(fragment.nextTreeView, "rotationY", -360.0F).setDuration(2000L);
            ObjectAnimator rotateBg = ObjectAnimator.ofFloat(fragment.levelBgView, "rotationY", -360.0F).setDuration(2000L);
            ObjectAnimator rotateText = ObjectAnimator.ofFloat(fragment.levelText, "rotationY", -360.0F).setDuration(2000L);
            fragment.nextTreeView.setCameraDistance(fragment.plantTreeView.getCameraDistance() * 10.0F);
            fragment.levelBgView.setCameraDistance(fragment.plantTreeView.getCameraDistance() * 10.0F);
            fragment.levelText.setCameraDistance(fragment.plantTreeView.getCameraDistance() * 10.0F);

            AnimatorSet fadeSet = new AnimatorSet();
            fadeSet.playTogether(fadeOut, fadeIn);
            AnimatorSet rotateSet = new AnimatorSet();
            rotateSet.playTogether(rotateTree, rotateBg, rotateText);
            // The spin starts 1000 ms after the 800 ms cross-fade ends, which is at 1800 ms, and
            // finishes at 3800 ms.
            rotateSet.setStartDelay(1000L);
            rotateSet.setInterpolator(new LinearInterpolator());

            AnimatorSet sequence = new AnimatorSet();
            sequence.playSequentially(fadeSet, rotateSet);
            sequence.start();
            // This branch follows its spin with PlantStartListener instead of PlantFinishListener.
            rotateSet.addListener(new PlantStartListener(fragment));
            Optional.ofNullable(fragment.soundPool).ifPresent(new GrowSoundStarter(fragment));
        } else if (RestrictRepository.getInstance().isPlantBlink()) {
            // Blink alone runs the same 1400 ms pulse as the combined case, but it has no spin and
            // no outer sequence; the pulse set is started directly.
            fragment.plantTreeView.setScaleY(1.1F);
            fragment.plantTreeView.setScaleX(1.1F);
            fragment.plantTreeView.setAlpha(1.0F);
            fragment.setSaturation(fragment.plantTreeView, 1.4F);
            fragment.nextTreeView.setAlpha(1.0F);
            // 横向放大又缩小
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(fragment.plantTreeView, "scaleX", 1.1F, 1.0F, 1.1F, 1.0F, 1.1F, 1.0F, 1.1F, 1.0F).setDuration(1400L);
            // 纵向放大又缩小
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(fragment.plantTreeView, "scaleY", 1.1F, 1.0F, 1.1F, 1.0F, 1.1F, 1.0F, 1.1F, 1.0F).setDuration(1400L);
            // 闪烁
            ObjectAnimator blink = ObjectAnimator.ofFloat(fragment.plantTreeView, "alpha", 1.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F).setDuration(1400L);

            AnimatorSet pulseSet = new AnimatorSet();
            scaleX.setInterpolator(new LinearInterpolator());
            scaleY.setInterpolator(new LinearInterpolator());
            blink.setInterpolator(new LinearInterpolator());
            pulseSet.playTogether(scaleX, scaleY, blink);
            pulseSet.start();
            // PlantGrowListener is attached to the pulse itself, since no later set follows it.
            pulseSet.addListener(new PlantGrowListener(fragment));
            Optional.ofNullable(fragment.soundPool).ifPresent(new GrowSoundFinisher(fragment));
        }
    }

    public PlantAnimationObserver(PlantFragment fragment) {
        this.fragment = fragment;
    }
}
