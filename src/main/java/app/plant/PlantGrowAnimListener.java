/*
 * When the preceding animation ends, plays a level-up burst on the plant fragment. The level text,
 * its background and the tree each pulse larger and back. A score label rises while fading in and
 * out, and a sound plays. PlantLevelUpListener, attached to the score set, continues the chain and
 * receives animate as its showEffect.
 */
package app.plant;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import cn.seltador.ease.app.App;
import cn.seltador.ease.ui.plant.PlantFragment;

import java.util.Optional;

public class PlantGrowAnimListener implements Animator.AnimatorListener {
    public final PlantFragment fragment;
    /**
     * Passed on unchanged to PlantLevelUpListener, which uses it to gate its light effect.
     */
    public final boolean animate;

    public PlantGrowAnimListener(PlantFragment fragment, boolean animate) {
        this.fragment = fragment;
        this.animate = animate;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 等级文字加大往复动画
        PlantFragment fm = fragment;
        boolean animate = this.animate;
        // Text and background grow by 3.3 percent, while the tree below grows by 15 percent.
        float scale = 1.033f;
        ObjectAnimator levelOa1 = ObjectAnimator.ofFloat(fm.levelText, "scaleX",1f, scale).setDuration(200);
        ObjectAnimator levelOa2 = ObjectAnimator.ofFloat(fm.levelText, "scaleY",1f, scale).setDuration(200);
        // One repeat in REVERSE mode plays 1 to scale and back again, so each pulse takes 400 ms
        // and ends at its original size.
        levelOa1.setRepeatCount(1);
        levelOa1.setRepeatMode(ValueAnimator.REVERSE);
        levelOa2.setRepeatCount(1);
        levelOa2.setRepeatMode(ValueAnimator.REVERSE);
        AnimatorSet levelAs = new AnimatorSet();
        levelAs.playTogether(levelOa1, levelOa2);
        levelAs.start();

        // 等级背景加大往复动画
        ObjectAnimator logoOa1 = ObjectAnimator.ofFloat(fm.levelBgView, "scaleX",1f, scale).setDuration(200);
        ObjectAnimator logoOa2 = ObjectAnimator.ofFloat(fm.levelBgView, "scaleY",1f, scale).setDuration(200);
        logoOa1.setRepeatCount(1);
        logoOa1.setRepeatMode(ValueAnimator.REVERSE);
        logoOa2.setRepeatCount(1);
        logoOa2.setRepeatMode(ValueAnimator.REVERSE);
        AnimatorSet logoAs = new AnimatorSet();
        logoAs.playTogether(logoOa1, logoOa2);
        logoAs.start();

        // 树木加大往复动画
        ObjectAnimator plantOa1 = ObjectAnimator.ofFloat(fm.plantTreeView, "scaleX",1f, 1.15f).setDuration(200);
        ObjectAnimator plantOa2 = ObjectAnimator.ofFloat(fm.plantTreeView, "scaleY",1f, 1.15f).setDuration(200);
        plantOa1.setRepeatCount(1);
        plantOa1.setRepeatMode(ValueAnimator.REVERSE);
        plantOa2.setRepeatCount(1);
        plantOa2.setRepeatMode(ValueAnimator.REVERSE);
        AnimatorSet plantAs = new AnimatorSet();
        plantAs.playTogether(plantOa1, plantOa2);
        plantAs.start();

        // 分数文字浮动，透明度 0-1-0，缩放 0.5-1
        fm.scoreView.setAlpha(0.0f);
        fm.scoreView.setScaleX(0.5f);
        fm.scoreView.setScaleY(0.5f);
        fm.scoreView.setTranslationY(0);
        ObjectAnimator scoreOf1 = ObjectAnimator.ofFloat(fm.scoreView, "scaleX", 0.5f, 1.0f).setDuration(300);
        ObjectAnimator scoreOf2 = ObjectAnimator.ofFloat(fm.scoreView, "scaleY", 0.5f, 1.0f).setDuration(300);
        ObjectAnimator scoreOa1 = ObjectAnimator.ofFloat(fm.scoreView, "alpha", 0.0f, 1.0f).setDuration(300);
        // Holding alpha at 1 makes the sequence 300 ms in, 300 ms hold and 200 ms out, 800 ms in
        // all, matching the rise below.
        ObjectAnimator scoreOa2 = ObjectAnimator.ofFloat(fm.scoreView, "alpha", 1.0f, 1.0f).setDuration(300);
        ObjectAnimator scoreOa3 = ObjectAnimator.ofFloat(fm.scoreView, "alpha", 1.0f, 0.0f).setDuration(200);
        // With a single value, the animator starts from the current translationY, which is 0 after
        // the reset, and ends at m.y.s_2.X of -63.
        ObjectAnimator scoreOa4 = ObjectAnimator.ofFloat(fm.scoreView, "translationY",
                m.y.s_2.X(App.instance, -63.0f)).setDuration(800);

        AnimatorSet scoreSet = new AnimatorSet();
        AnimatorSet alphaSet = new AnimatorSet();
        alphaSet.playSequentially(scoreOa1, scoreOa2, scoreOa3);
        scoreSet.playTogether(scoreOf1, scoreOf2, alphaSet, scoreOa4);
        scoreSet.start();
        // The listener is added after start, but it acts only on end, which still arrives once the
        // 800 ms set finishes.
        scoreSet.addListener(new PlantLevelUpListener(fm, animate));

        // 音效
        Optional.ofNullable(fm.soundPool).ifPresent(new WaterSoundAltPlayer(fm));

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
