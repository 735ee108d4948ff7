/*
 * Builds the explore screen: a horizontal tab strip (wheel_picker with TabAdapter and
 * TabIndicatorLayoutManager) above a ViewPager2 whose FmPagerAdapter makes a finite FmBean list
 * look endless. ExploreViewModel's fmList fills both adapters and picks the opening page. Its
 * tabIndex goes to TabSelectedObserver, and page swipes report back through selectTab, so the
 * pager and the strip stay in step through the view model. As ContentActionListener the fragment
 * turns content taps into navigation, activity launches, playback or ActionDispatch tracking. The
 * enter transition waits for the first drawn frame, for at most 800 ms.
 */
package cn.seltador.ease.ui.explore;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.common.state.CardManager;
import app.common.state.LifecycleHolder;
import app.common.state.PlayTraceTracker;
import app.common.state.RestrictRepository;
import app.player.ui.PlayerView2;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.ContentActionListener;
import app.ui.explore.handler.ExploreViewModel;
import app.ui.explore.handler.PlayTraceObserver;
import app.ui.explore.handler.SearchClickListener;
import app.ui.explore.handler.ShareClickListener;
import app.ui.explore.handler.TabAdapter;
import app.ui.explore.handler.TabSelectedObserver;
import app.ui.explore.handler.VipOpenRunnable;
import app.ui.explore.handler.VipTabClickListener;
import app.ui.explore.handler.VoiceContentRunnable;
import app.home.bind.HomeViewModel;
import app.util2.DeviceUtils;
import app.util2.MusicPlayer;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.FmBean;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.consult.NewConsultToastFragment;
import cn.seltador.ease.ui.course.CourseActivity;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;
import cn.seltador.ease.ui.playlist.PlaylistGridFragment;
import cn.seltador.ease.ui.recent.RecentFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.widget.TabIndicatorLayoutManager;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import m.p.ViewModelProvider;
import m.u.a.LinearSmoothScroller;
import m.u.a.SnapHelper;
import m.u.a.o_2;
import m.y.s_2;
import androidx.lifecycle.Observer;

public class ExploreFragment extends BaseFragment implements ContentActionListener, TabAdapter.TabCallback, TabIndicatorLayoutManager.TabScrollListener {

    public ExploreViewModel exploreViewModel;
    public HomeViewModel contentViewModel;

    public ViewPager2 pager;
    public FmPagerAdapter pagerAdapter;
    public View exploreMoreView;

    /**
     * Inflates fragment_explore_b, then wires the search button, pager, tab strip and bindings
     * before returning the root. The pager adapter is seeded with whatever fmList.d() returns, so
     * pages can exist before the fmList binding first fires.
     */
    @Override
    public View T0(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        app.HomeViewModel headerModel = new ViewModelProvider(getActivity()).a(app.HomeViewModel.class);

        contentViewModel = new ViewModelProvider(getActivity()).a(HomeViewModel.class);
        // The provider owner here is the LifecycleHolder singleton, while the other two view
        // models use the activity as owner.
        exploreViewModel = new ViewModelProvider(LifecycleHolder.getInstance()).a(ExploreViewModel.class);

        Restrict restrict = RestrictRepository.getInstance().restrict.d();

        View root = inflater.inflate(R.layout.fragment_explore_b, container, false);
        exploreMoreView = root.findViewById(R.id.explore_more);

        // With a null restrict, the decision falls back to a per-device check on the device id and
        // "searchButton". orElse evaluates that check even when restrict is present.
        boolean isSearchButton = Optional.ofNullable(restrict).map(Restrict::isSearchButton).
                orElse(DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "searchButton"));

        if (isSearchButton) {
            View search = root.findViewById(R.id.explore_search);
            search.setVisibility(View.VISIBLE);
            search.setOnClickListener(new SearchClickListener(ExploreFragment.this));
        }

        pager = root.findViewById(R.id.pager);
        pagerAdapter = new FmPagerAdapter(ExploreFragment.this);
        // items may be null at this point; getCount and getItemCount both treat null as empty.
        pagerAdapter.items = exploreViewModel.fmList.d();
        pager.setAdapter(pagerAdapter);
        pager.setUserInputEnabled(true);

        TabAdapter tabAdapter = new TabAdapter(ExploreFragment.this);

        ((TextView) root.findViewById(R.id.left_title))
                .setText(RestrictRepository.getInstance().isFmTitle() ? "电台" : "探索");

        root.findViewById(R.id.right_title).setOnClickListener(new VipTabClickListener(ExploreFragment.this));

        TabIndicatorLayoutManager layoutManager = new TabIndicatorLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        SnapHelper snapHelper = new o_2();

        RecyclerView wheelPicker = root.findViewById(R.id.wheel_picker);

        snapHelper.a(wheelPicker);

        wheelPicker.setLayoutManager(layoutManager);
        // TabIndicatorLayoutManager gets its RecyclerView and scroll listener through public
        // fields rather than its constructor. Without these two assignments it would have neither.
        layoutManager.recyclerView = wheelPicker;
        layoutManager.scrollListener = ExploreFragment.this;
        wheelPicker.setAdapter(tabAdapter);

        // This single scroller is reused for every programmatic tab scroll, both in the fmList
        // binding and in TabSelectedObserver. Each use sets a fresh target before
        // startSmoothScroll.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(getContext());

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                e.m.a.a.g(2, "ExploreStatus: pageSelected", pager.getScrollState());

                // selectTab receives the raw pager index, which sits near Integer.MAX_VALUE / 2.
                // Only the log maps it to a real tab with getRealPosition, and the log is sent
                // only when selectTab returns true.
                if (exploreViewModel.selectTab(pager.getCurrentItem()) && pagerAdapter != null) {
                    SendLogWorker.sendLog("exploreStatus",
                            "action=scrollPage, tabIndex=" + pagerAdapter.getRealPosition(position));
                }
            }
        });

        exploreViewModel.fmList.e(getViewLifecycleOwner(), new Observer<List<FmBean>>() {
            @Override
            public void onChanged(List<FmBean> fmBeans) {

                // Both adapters get the same list instance, so pager pages and tabs follow the
                // same FmBean order.
                pagerAdapter.items = fmBeans;

                tabAdapter.items = fmBeans;

                tabAdapter.notifyDataSetChanged();
                pagerAdapter.notifyDataSetChanged();

                // With tabIndex null, the pager jumps without animation to getStartPosition and
                // the strip to computeOffset. Otherwise the stored value is used unchanged as both
                // the pager item and the strip position.
                if (Objects.isNull(exploreViewModel.tabIndex.d())) {

                    pager.setCurrentItem(pagerAdapter.getStartPosition(), false);
                    wheelPicker.scrollToPosition(tabAdapter.computeOffset());

                    smoothScroller.setTargetPosition(tabAdapter.computeOffset());
                    layoutManager.startSmoothScroll(smoothScroller);

                } else {
                    pager.setCurrentItem(exploreViewModel.tabIndex.d(), false);
                    wheelPicker.scrollToPosition(exploreViewModel.tabIndex.d());

                    smoothScroller.setTargetPosition(exploreViewModel.tabIndex.d());
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            }
        });

        exploreViewModel.tabIndex.e(getViewLifecycleOwner(), new TabSelectedObserver(ExploreFragment.this, smoothScroller, layoutManager));

        PlayTraceTracker.getInstance().traceEvents.e(getViewLifecycleOwner(), new PlayTraceObserver(ExploreFragment.this));

        exploreMoreView.setOnClickListener(new ShareClickListener(ExploreFragment.this));

        return root;
    }

    /**
     * Holds the enter transition for at most 800 ms and releases it on the parent's first pre-draw
     * pass. The listener removes itself first so later frames don't start the transition again,
     * and returning true lets that frame draw.
     */
    @Override
    public void n1(View view, Bundle savedInstanceState) {

        postponeEnterTransition(800L, TimeUnit.MILLISECONDS);

        ViewGroup parent = (ViewGroup) view.getParent();
        parent.getViewTreeObserver().addOnPreDrawListener(new PreDrawCallback() {
            @Override
            public boolean onPreDraw() {

                parent.getViewTreeObserver().removeOnPreDrawListener(this);

                startPostponedEnterTransition();
                return true;
            }
        });
    }

    /**
     * Reports Integer.MAX_VALUE items for any non-empty list, and folds every adapter position
     * back onto a list index with getRealPosition, measured from getStartPosition.
     */
    public static class FmPagerAdapter extends FragmentStateAdapter {

        public List<FmBean> items = new ArrayList<>();

        public FmPagerAdapter(Fragment parent) {
            super(parent.getChildFragmentManager(), parent.getViewLifecycleOwner().getLifecycle());
        }

        // Endless paging: start near the middle, on a multiple of the item count.
        public int getStartPosition() {
            // Integer.MAX_VALUE / 2 is 1073741823. With 5 items the remainder is 3, so the loop
            // climbs to 1073741825, whose real position is 0. With no items the midpoint is
            // returned as is.
            int count = getCount();
            int startPosition = (Integer.MAX_VALUE / 2);
            if (count == 0) {
                return startPosition;
            }

            if (startPosition % getCount() != 0) {

                while (startPosition % getCount() != 0) {
                    startPosition++;
                }
            }
            return startPosition;
        }

        public int getRealPosition(int position) {
            int count = getCount();
            // With 5 items, position start+7 gives 7 % 5 = 2. Position start-1 gives -1, because
            // Java's remainder keeps the sign, so 5 is added to reach 4.
            int realPosition = (position - getStartPosition()) % count;

            return realPosition < 0 ? (realPosition + count) : realPosition;
        }

        @Override
        public Fragment createFragment(int id_) {
            final FmBean fmBean = items.get(getRealPosition(id_));

            // The last two list indexes get fixed pages: count-2 is RecentFragment and count-1 is
            // PlaylistGridFragment. Every other index becomes an FmSetStyleFragment with tag
            // "<index>tag" and that bean's tagCode. With 5 items, indexes 3 and 4 are the fixed
            // pages.
            if (getRealPosition(id_) == getCount() - 2) {
                return new RecentFragment();
            } else if (getRealPosition(id_) == getCount() - 1) {
                return new PlaylistGridFragment();
            }

            String tag = getRealPosition(id_) + "tag";

            Bundle bundle = new Bundle();
            bundle.putString("tag", tag);
            bundle.putString("tagCode", fmBean.tagCode);
            Fragment fragment = new FmSetStyleFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemCount() {
            if (items == null || items.isEmpty()) {
                return 0;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public long getItemId(int position) {
            // Ids repeat every count positions, so positions one full cycle apart report the same
            // id.
            return getRealPosition(position);
        }

        @Override
        public int getItemViewType(int position) {
            FmBean bean = items.get(getRealPosition(position));
            return 0;
        }

        /**
         * The real list size, unlike getItemCount's virtual count. This is the modulus used for
         * every position mapping.
         */
        public int getCount() {
            return items == null ? 0 : items.size();
        }
    }

    @Override
    public void onAdClick(AdBean adBean, boolean b, String s) {
        ActionDispatch.trackAdClick(ExploreFragment.this, adBean, b, s);
    }

    @Override
    public void onVipAdShow(VipAdBean vipAdBean, boolean b, String s) {
        ActionDispatch.trackVipAdShow(ExploreFragment.this, vipAdBean, b, s);
    }

    @Override
    public void onVoiceViewClick(View vs, VoiceContent voiceContent) {
        ActionDispatch.trackVoiceView(ExploreFragment.this, vs, voiceContent);
    }

    @Override
    public void onVoiceIndexClick(int op, VoiceContent voiceContent) {
        ActionDispatch.trackVoicePlay(ExploreFragment.this, op, voiceContent);
    }

    @Override
    public void onVoiceToggle(VoiceContent data, boolean authorized, String tag) {
        e.m.a.a.e("click at content" + data.id);
    }

    @Override
    public void onVoiceItemClick(int action, VoiceContent voiceContent, boolean authorized, String tag) {
        ActionDispatch.trackVoiceEvent(ExploreFragment.this, action, voiceContent, authorized, tag);
    }

    @Override
    public void onVoiceSelect(VoiceContent content, String tag) {

        MusicPlayer.enqueue(getContext(), content);
    }

    /**
     * Opens the ActionSheetFragment for the item; nothing here starts playback directly.
     */
    @Override
    public void onVoicePlay(VoiceContent mediaContent, String tag) {
        ActionSheetFragment.newInstance(getParentFragmentManager(), mediaContent);
    }

    @Override
    public void onVipAdClick(VipAdBean vipAdBean, boolean authorized, String tag) {
        // The ad bean and flags are ignored: every VIP ad click opens VipCenterActivity with the
        // fixed source "adv_relax".
        VipCenterActivity.launch(getContext(), true, "adv_relax", false);
    }

    @Override
    public void onArticleOpen(ArticleContent articleContent) {
        ActionDispatch.trackArticleClick(ExploreFragment.this, articleContent);
    }

    @Override
    public void onContentClick(ContentBean node, boolean authorized, String tag) {

        // The checks run in order and the first match wins: text, pre-course, course, quick-easy,
        // then album. Any node matching none of them is handled as playable content in the last
        // branch.
        if (node.isTxt()) {

            NewConsultToastFragment.showToast(getParentFragmentManager());

        } else if (node.isPreCourse()) {

            MasterClassActivity.start(getContext(), node.courseResp);

        } else if (node.isCourse()) {

            CourseActivity.startCourse(getContext(), node.courseResp);

        } else if (node.isQuickEasy()) {

            final Bundle args = new Bundle();

            args.putString("title", node.getTitle());
            args.putString("column-menu", tag);
            args.putSerializable("column-node", node);
            s_2.E0(NavHostFragment.findNavController(ExploreFragment.this),
                    R.id.explore_fragment, R.id.action_Fragment_to_QuickEasyFragment, args);

        } else if (node.isAlbum()) {

            final Bundle args = new Bundle();
            args.putString("title", node.getTitle());
            args.putSerializable("column-node", node);
            args.putString("column-menu", tag);
            args.putBoolean("arg_hide_nav", true);
            s_2.E0(NavHostFragment.findNavController(ExploreFragment.this),
                    R.id.explore_fragment, R.id.action_Fragment_to_AlbumFragment, args);

        } else {

            // An unauthorized node that isn't blocked and that MusicPlayer.canFlipTo accepts only
            // shows CardManager's card for its id, then returns without playing.
            if (!authorized && !node.blockPlay() && MusicPlayer.canFlipTo(node.getId())) {

                CardManager.getInstance().showCard(node.getId(), tag);
                return;
            }

            // The runnable is either run at once or handed to showGiftDialog. That branch casts
            // the host activity to PlayerView2, so it needs an activity of that type.
            final VoiceContentRunnable playRunnable = new VoiceContentRunnable(ExploreFragment.this, node, tag);

            // Blocked nodes go through showGiftDialog. The VIP runnable is passed as the alternative
            // when playback is not allowed.
            if (node.blockPlay()) {

                ((PlayerView2) getActivity()).showGiftDialog(getViewLifecycleOwner(),
                        playRunnable, new VipOpenRunnable(ExploreFragment.this, node));
            } else {
                playRunnable.run();
            }
        }
    }

    @Override
    public void onMenuClick(TopMenu topMenu, String s) {
        ActionDispatch.trackMenuClick(ExploreFragment.this, topMenu, s);
    }

    /**
     * The first-frame listener of n1; PreDrawListener takes it by this type.
     */
    public interface PreDrawCallback extends ViewTreeObserver.OnPreDrawListener {
    }

    /**
     * Scroller for the tab strip that centres the target item in the visible box instead of
     * aligning its edges.
     */
    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public float f(DisplayMetrics displayMetrics) {
            // Scales inversely with screen density: at 400 dpi this returns 200 / 400 = 0.5.
            return 200f / displayMetrics.densityDpi;
        }

        @Override
        public int e(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Distance from the view's centre to the box's centre, ignoring snapPreference. A box
            // of 0..1000 and a view of 100..300 give 500 - 200 = 300, and integer halving rounds
            // each centre down.
            int result = ((boxEnd - boxStart) / 2 + boxStart) - ((viewEnd - viewStart) / 2 + viewStart);
            return result;
        }
    }
}
