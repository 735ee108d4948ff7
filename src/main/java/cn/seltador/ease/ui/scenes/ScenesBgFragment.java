/*
 * Shows the ambiance list as a swipeable pager with a row of dot indicators, and keeps the
 * selected page and the stored setting in step. The pager adapter takes its list from
 * AmbiancePlayerViewModel. The lambda on ambianceList rebuilds both adapters and jumps to the page
 * whose id matches the setting, and the lambda on settingLiveData moves the pager when the setting
 * names another ambiance. Settled pages go through selectPage, which seeks the view model, stores
 * the ambiance, starts a BgAmbianceSubscriber chain and refreshes the dots. showIndicators and
 * hideHandler keep the dots up for ten seconds after each change.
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

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import m.p.ViewModelProvider;

import app.common.state.LifecycleHolder;
import app.common.state.SettingStore;
import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.ambiance.scenes.listeners.BgAmbianceSubscriber;
import app.ambiance.scenes.listeners.BgFragmentHideObserver;
import app.ambiance.scenes.listeners.BgFragmentHideRunnable;
import app.ambiance.scenes.listeners.BgFragmentShowObserver;
import app.ambiance.scenes.listeners.DotIndicatorAdapter;

public class ScenesBgFragment extends BaseFragment {
    public RecyclerView indicatorList;
    /**
     * Milliseconds for the dot row's fade-in animation.
     */
    public int fadeDuration = 200;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; at
     * most one hideRunnable stays pending because showIndicators removes it before posting.
     */
    public final Handler hideHandler = new Handler();
    public Runnable hideRunnable = new BgFragmentHideRunnable(this);

    public AmbiancePlayerViewModel sceneViewModel;

    /**
     * Cancels any pending hide, then fades the dots in if they are not VISIBLE; if they already
     * are, alpha snaps to 1 so a partly faded row turns opaque at once. It then posts hideRunnable
     * 10,000 ms ahead, so each call restarts the ten-second window.
     */
    public void showIndicators() {
        hideHandler.removeCallbacks(hideRunnable);
        if (indicatorList.getVisibility() != View.VISIBLE) {
            indicatorList.setVisibility(View.VISIBLE);
            indicatorList.animate().alpha(1f).setDuration(fadeDuration).start();
        } else {
            indicatorList.setAlpha(1f);
        }

        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, 10_000);
    }

    /**
     * Pages are keyed by ambiance id rather than position, so FragmentStateAdapter can keep or
     * drop page fragments by id when the list is replaced; getItemId and containsItem must agree
     * on those ids. A null list counts as zero pages.
     */
    public static class ScenesBgAdapter extends FragmentStateAdapter {
        public List<Ambiance> ambiances = new ArrayList<>();

        public ScenesBgAdapter(Fragment fragment) {
            super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
        }

        @Override
        public Fragment createFragment(int position) {
            Ambiance ambiance = ambiances.get(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("amb", ambiance);
            Fragment fragment = new AmbianceFragmentSimpleWrapper();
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
         * Linear search for the first position with the given id. It returns 0 both when the id is
         * absent and when the list is null, so callers fall back to the first page; with ids 5, 8,
         * 12, id 8 gives 1 and id 99 gives 0.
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
        this.sceneViewModel = new ViewModelProvider(LifecycleHolder.getInstance()).get(AmbiancePlayerViewModel.class);
        AmbiancePlayerViewModel configModel = new ViewModelProvider(LifecycleHolder.getInstance()).get(AmbiancePlayerViewModel.class);

        View view = inflater.inflate(R.layout.fragment_scenes, container, false);
        ViewPager2 viewPager = view.findViewById(R.id.pager);
        ScenesBgAdapter adapter = new ScenesBgAdapter(this);
        // This value may be null before any list exists; the adapter then reports no pages until
        // the lambda below supplies one.
        adapter.ambiances = configModel.ambianceList.d();
        viewPager.setAdapter(adapter);

        DotIndicatorAdapter indicatorAdapter = new DotIndicatorAdapter();
        indicatorList = view.findViewById(R.id.indicator_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        indicatorList.setLayoutManager(layoutManager);
        indicatorList.setAdapter(indicatorAdapter);

        // The dots start visible, and nothing schedules their hide until showIndicators first
        // runs.
        indicatorList.setVisibility(View.VISIBLE);

        // The pager and the dots get the same list, so the dot count follows the page count. The
        // pager then jumps without animation to the stored ambiance. With no setting or an empty
        // list, index stays 0, which lands on an ambiance whose id is 0 or else on position 0.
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
            // Nothing to align without a setting or with no pages; the lookup of the current item
            // below needs a non-empty list.
            if (setting == null || adapter.getItemCount() <= 0) {
                return;
            }
            Long ambianceId = (long) setting.getAmbianceId();
            // Moves the pager only when the setting names a different ambiance than the page now
            // shown, so a setting that already matches causes no jump. Example: the current page
            // holds id 12 and the setting says 8; with ids 5, 8, 12 the pager goes to position 1.
            if (!ambianceId.equals(adapter.ambiances.get(viewPager.getCurrentItem()).id)) {
                e.m.a.a.h("setCurrentItem Index: " + setting.getAmbianceId());
                viewPager.setCurrentItem(adapter.findPositionById(setting.getAmbianceId()), false);
            }
        });
        // A page is acted on only when the pager is at rest. onPageSelected handles changes made
        // while idle, and onPageScrollStateChanged handles the end of a drag or settle, flagged as
        // a swipe. Every return to SCROLL_STATE_IDLE calls selectPage, even when a drag ends on
        // the page it started from.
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

                // Without a setting value the ambiance is neither stored nor handed to the
                // subscriber chain, and only the message to e.m.a.a.b is produced; the seek, dots
                // and timer still run.
                if (SettingStore.getInstance().settingLiveData.d() == null) {
                    e.m.a.a.b("setting not inited");
                } else {
                    SettingStore.getInstance().setAmbiance(ambiance);
                    new s.a.s.e.d.a<>(new BgAmbianceSubscriber(ScenesBgFragment.this, ambiance))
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

        // Swiping stays enabled for this view's whole life, since no pik mode state toggles it
        // here.
        viewPager.setUserInputEnabled(true);
        // Both observers receive this fragment itself and are registered against the view
        // lifecycle owner.
        this.sceneViewModel.barVisibleState.e(getViewLifecycleOwner(), new BgFragmentShowObserver(this));
        this.sceneViewModel.lockState.e(getViewLifecycleOwner(), new BgFragmentHideObserver(this));
        return view;
    }
}
