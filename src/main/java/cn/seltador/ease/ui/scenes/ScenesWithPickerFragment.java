/*
 * Hosts a two-page pager: page 0 holds the scene pager and page 1 the wallpaper picker, with a dot
 * indicator row. Settling on a page marks its dot, has the view model show the bar only away from
 * page 0, and logs a pick event there. isPickerDisabled and createAdapter are hooks that
 * subclasses override to change the first page and to stop pik mode from toggling swiping. Panel
 * callbacks go to parentListener when this.t implements AmbiancePanelCallback.
 */
package cn.seltador.ease.ui.scenes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.wallpaper.WallPaperPickFragment;

import m.p.ViewModelProvider;

import app.common.state.LifecycleHolder;
import app.ambiance.scenes.listeners.AmbiancePanelCallback;
import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.ambiance.scenes.listeners.DotIndicatorAdapter;
import app.ambiance.scenes.listeners.PickerPagerObserver;

public class ScenesWithPickerFragment extends BaseFragment implements AmbiancePanelCallback {
    public AmbiancePlayerViewModel sceneViewModel;
    public RecyclerView indicatorList;
    public AmbiancePanelCallback parentListener;

    /**
     * Hook: when it returns true, pikModeState no longer toggles swiping between the two pages.
     */
    public boolean isPickerDisabled() {
        return false;
    }

    /**
     * Hook called once per onCreateView to build the pager adapter; subclasses return a different
     * page set.
     */
    public RecyclerView.Adapter createAdapter() {
        return new ScenesPickerAdapter(this);
    }

    /**
     * Two fixed pages, not keyed by data, so FragmentStateAdapter's default position-based item
     * ids apply.
     */
    public static class ScenesPickerAdapter extends FragmentStateAdapter {
        public ScenesPickerAdapter(Fragment fragment) {
            super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return new ScenesFragment();
            }
            return new WallPaperPickFragment();
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.t instanceof AmbiancePanelCallback) {
            this.parentListener = (AmbiancePanelCallback) this.t;
        }

        this.sceneViewModel = new ViewModelProvider(LifecycleHolder.getInstance()).get(AmbiancePlayerViewModel.class);

        View view = inflater.inflate(R.layout.fragment_scenes, container, false);
        ViewPager2 viewPager = view.findViewById(R.id.pager);

        viewPager.setAdapter(createAdapter());
        DotIndicatorAdapter indicatorAdapter = new DotIndicatorAdapter();
        indicatorList = view.findViewById(R.id.indicator_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        indicatorList.setLayoutManager(layoutManager);
        indicatorList.setAdapter(indicatorAdapter);
        // The pager acts only at rest: onPageSelected acts only while idle, and every return to
        // SCROLL_STATE_IDLE reapplies the current page.
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                    selectPage(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    selectPage(viewPager.getCurrentItem());
                }
            }

            public void selectPage(int position) {
                indicatorAdapter.selected = position;
                indicatorAdapter.notifyDataSetChanged();
                // The bar is shown exactly when the page is not 0: position 1 gives true, position
                // 0 gives false.
                sceneViewModel.setBarVisible(position != 0);

                if (position != 0) {
                    SendLogWorker.sendLog("sceneStatus", "action=pick");
                }
            }
        };
        // register the page change callback
        viewPager.registerOnPageChangeCallback(callback);

        // Pik mode decides whether the user can swipe between scenes and the picker, unless
        // isPickerDisabled returns true, in which case this lambda changes nothing.
        sceneViewModel.pikModeState.e(getViewLifecycleOwner(), state -> {
            if (!isPickerDisabled()) {
                viewPager.setUserInputEnabled(state);
            }
        });
        // PickerPagerObserver receives both this fragment and the pager.
        sceneViewModel.lockState.e(getViewLifecycleOwner(), new PickerPagerObserver(this, viewPager));
        return view;
    }

    @Override
    public void onSlide(float offset) {
        // Without a parentListener the offset is dropped.
        if (this.parentListener != null) {
            this.parentListener.onSlide(offset);
        }
    }

    @Override
    public void onClose() {
        if (this.parentListener != null) {
            this.parentListener.onClose();
        }
    }
}
