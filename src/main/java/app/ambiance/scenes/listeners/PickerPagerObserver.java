/*
 * Returns the pager to its first page whenever pik mode changes, unless the scene is locked.
 */
package app.ambiance.scenes.listeners;

import androidx.viewpager2.widget.ViewPager2;

import cn.seltador.ease.ui.scenes.ScenesWithPickerFragment;
import androidx.lifecycle.Observer;

/**
 * 未锁定时将pager切回第一页
 */
public final class PickerPagerObserver implements Observer<Boolean> {
    public final ScenesWithPickerFragment fragment;
    public final ViewPager2 pager;

    public PickerPagerObserver(ScenesWithPickerFragment fragment, ViewPager2 pager) {
        this.fragment = fragment;
        this.pager = pager;
    }

    @Override
    public final void onChanged(Boolean picMode) {
        if (!fragment.sceneViewModel.isLocked()) {
            // smoothScroll is true for any non-null value, so only a null value jumps without
            // animation.
            pager.setCurrentItem(0, picMode != null);
        }
    }
}
