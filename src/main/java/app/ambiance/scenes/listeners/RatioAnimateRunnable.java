/*
 * Scales the cover around its horizontal centre. In pik mode, or when animation is off, it shrinks
 * the cover to the anchor's height and hides the middle and footer views. Otherwise it restores
 * full size and opacity.
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.ui.scenes.AmbianceFragmentWrapperAnchor;

/**
 * 比例调整动画的运行者
 */
public class RatioAnimateRunnable implements Runnable {
    public final AmbianceFragmentWrapperAnchor holder;
    public final boolean animate;


    public RatioAnimateRunnable( AmbianceFragmentWrapperAnchor holder, boolean animate) {
        this.holder = holder;
        this.animate = animate;
    }

    @Override
    public void run() {
        //调整封面位置
        holder.wrapper.coverView.setPivotX(holder.wrapper.coverView.getMeasuredWidth() / 2f);
        //封面动画
        float ratio; float alpha;
        if (holder.wrapper.viewModel.isPikModeOn() || !animate) {
            // Multiplying by 1f forces float division: an anchor of 600 and a cover of 1200 give
            // 0.5, where int division would give 0.
            ratio = (holder.anchor.getMeasuredHeight() * 1f) / holder.wrapper.coverView.getMeasuredHeight();
            alpha = 0.0f;
        } else {
            ratio = 1.0f;
            alpha = 1.0f;
        }
        holder.wrapper.midView.setAlpha(alpha);
        holder.wrapper.footerView.setAlpha(alpha);
        e.m.a.a.h("AmbianceFragmentWrapper ratio: " +ratio);
        holder.wrapper.coverView.setScaleY(ratio);
        holder.wrapper.coverView.setScaleX(ratio);
    }
}
