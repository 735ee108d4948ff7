/*
 * Shows the ambiance list as a pager with dot indicators whose swiping and dots follow the view
 * model's pik mode, and passes panel callbacks up to a parent. The list lambda fills the pager and
 * dots and jumps to the stored ambiance. The settings lambda moves the pager when the setting
 * names another ambiance. A settled page is stored and passed to a ScenesAmbianceSubscriber chain.
 * pikModeState switches swiping, dot visibility and the NestedScrollableHost's child scrolling
 * together.
 */
package cn.seltador.ease.ui.scenes;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.Setting;
import cn.seltador.ease.widget.NestedScrollableHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import m.p.ViewModelProvider;

import app.common.state.LifecycleHolder;
import app.common.state.SettingStore;
import app.ambiance.scenes.listeners.AmbiancePanelCallback;
import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.ambiance.scenes.listeners.DotIndicatorAdapter;
import app.ambiance.scenes.listeners.ScenesAmbianceSubscriber;
import app.ambiance.scenes.listeners.ScenesFragmentHideObserver;

public class ScenesFragment extends BaseFragment implements AmbiancePanelCallback {
    public AmbiancePlayerViewModel sceneViewModel;
    /**
     * Set in onCreateView only when this.t implements AmbiancePanelCallback; otherwise it stays
     * null and onSlide and onClose do nothing.
     */
    public AmbiancePanelCallback parentListener;
    public RecyclerView indicatorList;
    public int fadeDuration = 200;

    public final Handler hideHandler = new Handler();
    /**
     * A single method reference bound to this instance, created once, so removeCallbacks can find
     * the same object that postDelayed queued.
     */
    public Runnable hideRunnable = this::hideIndicators;

    /**
     * Fades the dots to alpha 0 over fadeDuration and only then sets GONE in the end action, so
     * the row keeps its space while fading. It also drops any scheduled hide.
     */
    public void hideIndicators() {
        if (indicatorList.getVisibility() != View.GONE) {
            indicatorList.animate().alpha(0f).setDuration(fadeDuration).withEndAction(new Runnable() {
                @Override
                public void run() {
                    indicatorList.setVisibility(View.GONE);
                }
            }).start();
        }
        hideHandler.removeCallbacks(hideRunnable);
    }

    public void showIndicators() {
        // The dots fade in only while pik mode is on; otherwise the call just restarts the
        // ten-second hide timer.
        if (sceneViewModel.isPikModeOn()) {
            hideHandler.removeCallbacks(hideRunnable);
            if (indicatorList.getVisibility() != View.VISIBLE) {
                indicatorList.setVisibility(View.VISIBLE);
                indicatorList.animate().alpha(1f).setDuration(fadeDuration).start();
            } else {
                indicatorList.setAlpha(1f);
            }
        }

        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, 10_000);
    }

    /**
     * Pages are keyed by ambiance id, and getItemId and containsItem must agree so
     * FragmentStateAdapter keeps the fragments of ambiances still in the list and drops the rest.
     * A null list means zero pages.
     */
    public static class ScenesAdapter extends FragmentStateAdapter {
        public List<Ambiance> ambiances = new ArrayList<>();

        public ScenesAdapter(Fragment fragment) {
            super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
        }

        @Override
        public Fragment createFragment(int position) {
            Ambiance ambiance = ambiances.get(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("amb", ambiance);
            Fragment fragment = new AmbianceFragmentWrapper();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public boolean containsItem(long itemId) {
            if (ambiances == null) {
                return false;
            }
            return ambiances.stream().map(ambiance -> ambiance.id).collect(Collectors.toList()).contains(itemId);
        }

        @Override
        public int getItemCount() {
            return ambiances == null ? 0 : ambiances.size();
        }

        @Override
        public long getItemId(int position) {
            return ambiances.get(position).id;
        }

        /**
         * Returns the first position whose id matches, or 0 when none does or the list is null;
         * with ids 3, 7, 9, id 9 gives 2 and id 4 gives 0.
         */
        public int findPositionById(int id) {
            if (ambiances == null) {
                return 0;
            }
            for (int i = 0; i < ambiances.size(); i++) {
                if (ambiances.get(i).id == id) {
                    return i;
                }
            }
            return 0;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.t instanceof AmbiancePanelCallback) {
            this.parentListener = (AmbiancePanelCallback) this.t;
        }
        this.sceneViewModel = new ViewModelProvider(LifecycleHolder.getInstance()).get(AmbiancePlayerViewModel.class);
        AmbiancePlayerViewModel configModel = new ViewModelProvider(LifecycleHolder.getInstance()).get(AmbiancePlayerViewModel.class);

        View view = inflater.inflate(R.layout.fragment_scenes, container, false);
        ViewPager2 viewPager = view.findViewById(R.id.pager);
        NestedScrollableHost host = view.findViewById(R.id.pager_host);
        ScenesAdapter adapter = new ScenesAdapter(this);
        // This value may be null at first; the adapter then shows no pages until the lambda below
        // runs.
        adapter.ambiances = configModel.ambianceList.d();
        viewPager.setAdapter(adapter);

        DotIndicatorAdapter indicatorAdapter = new DotIndicatorAdapter();
        indicatorList = view.findViewById(R.id.indicator_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        indicatorList.setLayoutManager(layoutManager);
        indicatorList.setAdapter(indicatorAdapter);

        // Both adapters share the list, and the pager then jumps without animation to the stored
        // ambiance. With no setting or an empty list it goes to findPositionById(0): an ambiance
        // with id 0, else position 0.
        configModel.ambianceList.e(getViewLifecycleOwner(), scenes -> {
            adapter.ambiances = scenes;
            adapter.notifyDataSetChanged();

            indicatorAdapter.ambiances = scenes;
            indicatorAdapter.notifyDataSetChanged();

            Setting setting = SettingStore.getInstance().settingLiveData.d();
            int index = 0;
            if (setting != null && !scenes.isEmpty()) {
                index = setting.getAmbianceId();
            }
            viewPager.setCurrentItem(adapter.findPositionById(index), false);
        });
        SettingStore.getInstance().settingLiveData.e(getViewLifecycleOwner(), setting -> {
            // Skips until there is a setting and at least one page, because the current-item
            // lookup below needs a non-empty list.
            if (setting == null || adapter.getItemCount() <= 0) {
                return;
            }
            Long ambianceId = (long) setting.getAmbianceId();
            // Jumps only when the setting's ambiance differs from the current page, so a matching
            // setting causes no page change. Example: the current page has id 9 and the setting
            // says 3; with ids 3, 7, 9 the pager moves to position 0.
            if (!ambianceId.equals(adapter.ambiances.get(viewPager.getCurrentItem()).id)) {
                e.m.a.a.h("setCurrentItem Index: " + setting.getAmbianceId());
                viewPager.setCurrentItem(adapter.findPositionById(setting.getAmbianceId()), false);
            }
        });
        // A page is acted on only at rest. An idle onPageSelected covers changes made without a
        // drag, and each return to SCROLL_STATE_IDLE reapplies the current page as a swipe, even
        // when the drag ends where it began.
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                    selectPage(position, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    selectPage(viewPager.getCurrentItem(), true);
                }
            }

            public void selectPage(int position, boolean swipe) {
                sceneViewModel.setSeekPosition(adapter.ambiances.get(position).id);
                Ambiance ambiance = adapter.ambiances.get(position);
                if (swipe) {
                    SendLogWorker.sendLog("sceneStatus", "action=swipe, title=" + ambiance.title);
                }

                // With no setting value, only the message to e.m.a.a.b is produced; the ambiance
                // is not stored, but the seek, dots and timer below still run.
                if (SettingStore.getInstance().settingLiveData.d() == null) {
                    e.m.a.a.b("setting not inited");
                } else {
                    SettingStore.getInstance().setAmbiance(ambiance);
                    new s.a.s.e.d.a<>(
                                    new ScenesAmbianceSubscriber(
                                            ScenesFragment.this, ambiance))
                            .f(s.a.o.a.a.a())
                            .k(s.a.t.a.c_4)
                            .h();
                }

                indicatorAdapter.selected = position;
                indicatorAdapter.notifyDataSetChanged();

                showIndicators();
            }
        };
        // register the page change callback
        viewPager.registerOnPageChangeCallback(callback);

        // Pik mode on enables swiping, fades the dots in and lets the host give scrolling to the
        // child pager; off disables swiping and hides the dots. For the show-or-hide choice, a
        // null state counts as off.
        this.sceneViewModel.pikModeState.e(getViewLifecycleOwner(), state -> {
            viewPager.setUserInputEnabled(state);
            if (Optional.ofNullable(state).orElse(Boolean.FALSE)) {
                showIndicators();
            } else {
                hideIndicators();
            }
            // Reads the view model's isPikModeOn rather than the lambda argument.
            host.setChildScrollable(sceneViewModel.isPikModeOn());
        });
        // The lock observer is given this fragment itself.
        this.sceneViewModel.lockState.e(getViewLifecycleOwner(), new ScenesFragmentHideObserver(this));
        return view;
    }

    @Override
    public void onSlide(float offset) {
        if (parentListener != null) {
            parentListener.onSlide(offset);
        }
    }

    @Override
    public void onClose() {
        if (parentListener != null) {
            parentListener.onClose();
        }
    }
}
