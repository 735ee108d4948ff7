/*
 * Builds and drives the home screen. The fragment inflates the home layout, binds a RecyclerView
 * to a HomeAdapter, and observes many LiveData sources (home view model, tree refresher, settings,
 * flows, cards, unlocks, gift codes, VIP detail) to keep the feed, loading layout, cover gradient
 * and flow widget in step. Feed data arrives through homeViewModel.nodes2 and a shared
 * loaded-result observer, and both decide between showing content and showing an error. User
 * actions come back through the callback interfaces this class implements and go to activities,
 * navigation destinations, the music player, analytics and the log worker. A local broadcast
 * receiver, registered in n1 and unregistered in V0, reloads home data when the foreground action
 * arrives and holds the fragment only weakly.
 */
package cn.seltador.ease.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.ActivityAdBean;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.Flow;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.storage.dao.Setting;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.alarm.AlarmReceiver;
import cn.seltador.ease.ui.consult.ConsultToastFragment;
import cn.seltador.ease.ui.consult.NewConsultToastFragment;
import cn.seltador.ease.ui.course.CourseActivity;
import cn.seltador.ease.ui.flow.FlowActivity;
import cn.seltador.ease.ui.manual.ManualActivity;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;
import cn.seltador.ease.ui.section.SectionFragment;
import cn.seltador.ease.ui.topmenu.TopMenuActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.ui.wallpaper.WallPaperPickActivity;
import cn.seltador.ease.widget.CoverTopLinearGradientView;
import cn.seltador.ease.widget.MyLoadingLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.appbar.AppBarLayout;

import app.player.ui.PlayerView2;
import app.common.state.AccountManager;
import app.common.state.CardManager;
import app.common.state.FlowRepository;
import app.common.state.LifecycleHolder;
import app.common.state.PlantRepository;
import app.common.state.PlayTraceTracker;
import app.common.state.SettingStore;
import app.common.state.TreeRefresher;
import app.common.state.UnlockStore;
import app.ambiance.scenes.listeners.AmbiancePanelCallback;
import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.section.adapter.HomeAdapter;
import app.redemption.GiftCodeViewModel;
import app.home.bind.AppBarScrollRunnable;
import app.home.bind.CardUpdateConsumer;
import app.home.bind.EmptyListVisibility;
import app.home.bind.FreshOnTrueConsumer;
import app.home.bind.GiftButtonClickListener;
import app.home.bind.HomeViewModel;
import app.home.bind.PlantButtonClickListener;
import app.home.bind.PlantVisibility;
import app.home.bind.PlayTraceObserver;
import app.home.bind.SearchClickListener;
import app.home.bind.SparseArrayConsumer;
import app.home.bind.VipAdObserver;
import app.home.bind.VipCenterLauncher;
import app.home.bind.VipDetailConsumer;
import app.home.bind.VoicePlayRunnable;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.AdCallback;
import app.vip.callback.VipViewModel;
import app.util2.AnalyticsHelper;
import app.util2.DateTimeUtils;
import app.util2.MusicPlayer;

import java.time.LocalDateTime;
import java.util.Optional;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import m.y.s_2;

/**
 * Serves as the adapter's HomeCallback, its content listener and the section node listener. It is
 * also an ambiance panel callback that forwards slide and close events to the hosting activity
 * when that activity implements the same interface.
 */
public class HomeFragment extends BaseFragment implements
        AmbiancePanelCallback, HomeAdapter.HomeCallback,
        ContentActionListener, SectionFragment.NodeClickListener {
    public static final int NONE = 0;
    /**
     * Taken from the activity's ViewModelProvider, so every fragment of that activity shares one
     * instance, including its feed, auto-scroll flag and loading flag.
     */
    public HomeViewModel homeViewModel;
    public app.HomeViewModel globalViewModel;
    public GiftCodeViewModel giftViewModel;
    public VipViewModel contentViewModel;
    /**
     * Taken from the LifecycleHolder singleton's store instead of the activity, so every user of
     * that owner gets the same instance.
     */
    public AmbiancePlayerViewModel ambianceViewModel;
    /**
     * Set in M0 only when the activity implements AmbiancePanelCallback, and cleared in W0.
     * onSlide and onClose forward to it only while it is non-null.
     */
    public AmbiancePanelCallback callback;
    public RecyclerView recyclerView;
    public AppBarLayout appBar;
    public CoverTopLinearGradientView coverTopView;
    public e.i.a.a.b loadMoreHelper;
    /**
     * Number of pixels left uncollapsed by autoScrollTask. The task subtracts it from the app
     * bar's total scroll range; T0 recomputes it each time the view is built.
     */
    public int scrollOffset = 0;
    /**
     * Typed as AdCallback but created as a HomeAdapter and cast to RecyclerView.Adapter wherever
     * the list needs it. T0 builds it only when null, so the same adapter and its data survive
     * view recreation.
     */
    public AdCallback adapter;
    //blocks touches while pik mode is on
    public View interceptorView;
    /**
     * onSlide fades and raises these views. e1 saves coverLayout's alpha into the view model.
     */
    public View coverContainer, coverLayout;
    public TextView helloText;
    //scrolls the list up until the app bar is collapsed
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Starts a vertical nested scroll of the non-touch type so the app bar follows the
            // programmatic scroll. The list then smoothly scrolls over 1000 ms by the distance
            // still to collapse. For example, with a range of 600 and a scrollOffset of 150 it
            // scrolls by 450.
            recyclerView.startNestedScroll(2, 1);
            recyclerView.smoothScrollBy(0, appBar.getTotalScrollRange() - scrollOffset, null, 1000);
            appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                // Lets this listener act only the first time the threshold is reached, even though
                // offset changes keep arriving afterwards.
                public boolean scrolled = false;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    float total = appBarLayout.getTotalScrollRange();
                    // Fires once the absolute offset reaches range minus scrollOffset, for example
                    // 450 or more for a range of 600 and an offset of 150. It then stops both the
                    // fling and the non-touch nested scroll, so the bar stays scrollOffset short
                    // of full collapse.
                    if (Math.abs(verticalOffset) >= total - scrollOffset && !scrolled) {
                        homeViewModel.setAutoScrolled(true);
                        recyclerView.stopScroll();
                        recyclerView.stopNestedScroll(1);
                        scrolled = true;
                    }
                }
            });
            // The flag is also set right away, so refreshContent treats the scroll as done before
            // the listener has seen the threshold.
            homeViewModel.setAutoScrolled(true);
        }
    };
    /**
     * Created once in n1 and reused on every later registration. V0 unregisters it.
     */
    public BroadcastReceiver foregroundReceiver;

    @Override
    public void M0(Context context) {
        super.M0(context);
        // Any other activity type leaves callback unchanged: null at first, and null again after
        // W0.
        if (getActivity() instanceof AmbiancePanelCallback)
            this.callback = (AmbiancePanelCallback) getActivity();
    }

    @Override
    public View T0(final LayoutInflater inflater, final ViewGroup container,
                   final Bundle savedInstanceState) {
        e.m.a.a.c("onCreateView home");

        globalViewModel = new ViewModelProvider(getActivity()).get(app.HomeViewModel.class);
        homeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
        ambianceViewModel = new ViewModelProvider(LifecycleHolder.getInstance())
                .get(AmbiancePlayerViewModel.class);
        giftViewModel = new ViewModelProvider(LifecycleHolder.getInstance())
                .get(GiftCodeViewModel.class);
        contentViewModel = new ViewModelProvider(getActivity())
                .get(VipViewModel.class);

        final View view = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = view.findViewById(R.id.list);
        coverTopView = view.findViewById(R.id.home_cover_top);
        appBar = view.findViewById(R.id.app_bar);
        interceptorView = view.findViewById(R.id.interceptor);
        CoverTopLinearGradientView coverBlurView = view.findViewById(R.id.home_cover_blur);
        View searchBar = view.findViewById(R.id.search_bar_home);
        View giftBtn = view.findViewById(R.id.gift_btn_home);
        View plantBtn = view.findViewById(R.id.plant_btn_home);
        View searchBtn = view.findViewById(R.id.search_btn_home);
        View flowWidget = view.findViewById(R.id.flow_widget);
        ImageView flowWidgetIcon = view.findViewById(R.id.flow_icon);
        LottieAnimationView flowWidgetIconAnim = view.findViewById(R.id.flow_icon_anim);
        TextView flowWidgetTitle = view.findViewById(R.id.flow_title);
        TextView flowWidgetTips = view.findViewById(R.id.flow_tips);
        TextView flowWidgetProgress = view.findViewById(R.id.flow_progress);
        ProgressBar flowWidgetProgressBar = view.findViewById(R.id.flow_progress_bar);
        ImageButton wallPaperBtn = view.findViewById(R.id.wall_paper_btn);
        ImageView coverView = view.findViewById(R.id.home_cover);
        View helloLayout = view.findViewById(R.id.hello_layout);
        View dashBoard = view.findViewById(R.id.home_dashboard_fragment);
        s_2.d0(helloLayout);
        coverContainer = view.findViewById(R.id.cover_container);
        coverLayout = view.findViewById(R.id.cover_layout);
        helloText = view.findViewById(R.id.hello);
        // Uses the same greeting helper that j1 calls to refresh the text later.
        helloText.setText(HomeViewModel.greeting(getContext()));

        scrollOffset = s_2.m0(getContext()) +
                s_2.X(getContext(), 14F) * 2 +
                s_2.g1(getContext(), 17F);

        Context context = view.getContext();
        MyLoadingLayout loadingLayout = view.findViewById(R.id.my_loading_layout);
        // Retry forces a menu tree refresh when no tree is held yet, and a home refresh otherwise.
        // loadedObserver below watches the results of both.
        loadingLayout.setOnReloadListener(new MyLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (!TreeRefresher.getInstance().hasTree())
                    TreeRefresher.getInstance().refresh(true);
                else
                    homeViewModel.refresh(true);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter starts from the current nodes2 value, which may be null when no feed has
        // arrived yet.
        if (adapter == null) {
            List contents = homeViewModel.nodes2.getValue() != null ?
                    homeViewModel.nodes2.getValue() : null;
            adapter = new HomeAdapter(contents, this, this);
        }
        recyclerView.setAdapter((RecyclerView.Adapter) adapter);

        // Passes every emission to the adapter, even null or empty ones. Only a non-empty list
        // ends the loading state and shows the list and greeting, so an empty list leaves the
        // loading layout as it was.
        homeViewModel.nodes2.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List nodeBeans = (List) o;
                adapter.onDataChanged(nodeBeans);
                if (nodeBeans != null && !nodeBeans.isEmpty()) {
                    loadingLayout.showLoading(false);
                    recyclerView.setVisibility(View.VISIBLE);
                    helloText.setVisibility(View.VISIBLE);
                    refreshContent();
                }
            }
        });

        homeViewModel.vipAd.observe(getViewLifecycleOwner(), new Observer<VipAdBean>() {
            @Override
            public void onChanged(VipAdBean vipAdBean) {
                // Passes each VIP ad emission, including null, straight to the adapter.
                adapter.onVipAdUpdated(vipAdBean);
            }
        });
        homeViewModel.vipAdValid.observe(getViewLifecycleOwner(), new VipAdObserver(this));

        // Shared by the home refresh result and the tree refresh result. A success that is the
        // very object the tree refresher currently holds is dropped by identity, so a tree load
        // alone neither shows content nor hides loading. Home results and tree failures continue
        // below.
        Observer loadedObserver = new Observer() {
            @Override
            public void onChanged(Object o1) {
                Result r = (Result) o1;
                if (r.isSuccess() && r == TreeRefresher.getInstance().refreshResult.getValue()) {
                    e.m.a.a.e("ignore menu tree success");
                    return;
                }
                // An error replaces the screen only while nodes2 has no value. Once a feed exists,
                // a failed refresh falls to the else branch and keeps the old content visible. Any
                // non-success Result is cast to Result.Error. A ResException shows its string
                // resource; any other error shows its message.
                if (!r.isSuccess() && homeViewModel.nodes2.getValue() == null) {
                    if (((Result.Error) r).getError() instanceof Result.ResException)
                        loadingLayout.showError(r.getErrResString());
                    else
                        loadingLayout.showErrorMessage(((Result.Error) r).getError().getMessage(), false);
                    recyclerView.setVisibility(View.INVISIBLE);
                    helloText.setVisibility(View.INVISIBLE);
                } else {
                    refreshContent();
                    loadingLayout.showLoading(false);
                    recyclerView.setVisibility(View.VISIBLE);
                    helloText.setVisibility(View.VISIBLE);
                }
            }
        };
        homeViewModel.freshResult.observe(getViewLifecycleOwner(), loadedObserver);
        TreeRefresher.getInstance().refreshResult.observe(getViewLifecycleOwner(), loadedObserver);

        // Paints the top cover with a top-to-bottom gradient built from the selected ambiance's
        // top colours. A null setting or an unknown ambiance id leaves the previous background in
        // place.
        SettingStore.getInstance().setting.observe(getViewLifecycleOwner(), (Observer<Setting>) setting -> {
            if (setting != null) {
                e.m.a.a.c("setting index: " + setting.homeCoverIndex);
                Ambiance ambiance = ambianceViewModel.findAmbiance(setting.getAmbianceId());
                if (ambiance != null)
                    coverTopView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            ambiance.getTopColors()));
            }
        });

        // Sends the click to the log worker and analytics before starting the wallpaper picker.
        wallPaperBtn.setOnClickListener(v -> {
            SendLogWorker.sendLog("wallPaperButtonStatus", "action=click");
            AnalyticsHelper.onEvent(getContext(), "wallpaper_in");
            Context ctx = getContext();
            Intent intent = new Intent(ctx, WallPaperPickActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        });

        view.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        loadMoreHelper = e.i.a.a.b.c((RecyclerView.Adapter) adapter);
        loadMoreHelper.a.f = R.layout.custom_footer;
        loadMoreHelper.a.h = R.layout.custom_no_more;
        loadMoreHelper.a.j = R.layout.custom_no_more;
        loadMoreHelper.a.r = true;
        loadMoreHelper.a.p = true;
        loadMoreHelper.a.l = new e.i.a.a.a.l_2() {
            @Override
            public void a(e.i.a.a.a.g state) {
                e.m.a.a.b("load more");
                loadMoreHelper.b(true);
            }
        };
        loadMoreHelper.a(this.recyclerView);

        // The unlock and play-trace observers receive the fragment itself and act on its fields
        // when their sources change.
        UnlockStore.getInstance().unlocks.observe(getViewLifecycleOwner(), new SparseArrayConsumer(this));

        PlayTraceTracker.getInstance().traceEvents.observe(getViewLifecycleOwner(), new PlayTraceObserver(this));

        ambianceViewModel.pikModeState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object pik) {
                // Expects a non-null Boolean. True puts the interceptor over the screen; false
                // removes it from layout.
                interceptorView.setVisibility((Boolean) pik ? View.VISIBLE : View.GONE);
            }
        });

        //cardState
        CardUpdateConsumer consumer = new CardUpdateConsumer(this);
        // One consumer watches both the current and the previous card, so a change to either goes
        // through the same handler.
        CardManager.getInstance().currentCard.observe(getViewLifecycleOwner(), consumer);
        CardManager.getInstance().previousCard.observe(getViewLifecycleOwner(), consumer);

        SearchClickListener searchClickListener = new SearchClickListener(this);
        searchBar.setOnClickListener(searchClickListener);
        searchBtn.setOnClickListener(searchClickListener);
        // Joins the current flow first when one exists and is not yet joined. FlowActivity then
        // opens in every case, even when no flow exists.
        flowWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flow f = FlowRepository.getInstance().currentFlow.getValue();
                if (f != null && !f.joined)
                    FlowRepository.getInstance().joinCurrentFlow();
                FlowActivity.launch(getContext());
            }
        });
        giftBtn.setOnClickListener(new GiftButtonClickListener(this));
        giftViewModel.codes.observe(getViewLifecycleOwner(), new EmptyListVisibility(giftBtn));
        // Read once when the view is built. The plant button gets its listener and visibility
        // observer only when a restriction is present and allows it. A null restriction counts as
        // false.
        Restrict restrict = AccountManager.getInstance().restrict.getValue();
        if (Optional.ofNullable(restrict).map(Restrict::isPlantButton).orElse(false)) {
            plantBtn.setOnClickListener(new PlantButtonClickListener(this));
            PlantRepository.getInstance().plantData.observe(getViewLifecycleOwner(), new PlantVisibility(plantBtn));
        }

        //flow
        Observer<Flow> flowObserver = new Observer<Flow>() {
            @Override
            public void onChanged(Flow f) {
                AlarmReceiver.syncRemoteAlarms(getContext());
                if (f != null && f.flowContent != null) {
                    //a joined flow of task type 1 starts over once its safe days have passed
                    Flow current = FlowRepository.getInstance().currentFlow.getValue();
                    if (current != null && current.joined && current.flowContent != null &&
                            current.flowContent.getTaskType() == 1) {
                        current.showed = true;
                        current.muted = true;
                        current.joined = true;
                        // Worked example: joined with 7 safe days at time t, and now is t plus 7
                        // days or later, so joinDate plus 7 is not after now. Progress drops to 0
                        // and joinDate becomes now. A missing joinDate resets the same way.
                        if (current.joinDate == null ||
                                !DateTimeUtils.toLocalDateTime(current.joinDate)
                                        .plusDays(current.flowContent.getSafeDays()).isAfter(LocalDateTime.now())) {
                            current.progressCount = 0;
                            current.joinDate = new Date();
                            FlowRepository.getInstance().saveFlow(current);
                        }
                    }
                    flowWidget.setVisibility(View.VISIBLE);
                    searchBtn.setVisibility(View.VISIBLE);
                    searchBar.setVisibility(View.GONE);
                    flowWidgetTitle.setText(f.flowContent.title);
                    // Tips show only before joining; the progress text and bar show only after
                    // joining.
                    flowWidgetTips.setVisibility(f.joined ? View.GONE : View.VISIBLE);
                    flowWidgetProgress.setVisibility(f.joined ? View.VISIBLE : View.GONE);
                    flowWidgetProgressBar.setVisibility(f.joined ? View.VISIBLE : View.GONE);
                    if (f.joined) {
                        // Type 2 gets one icon pair and every other type gets the other, with the
                        // joined and unjoined states each using their own image.
                        flowWidgetIcon.setImageResource(
                                f.getType() == 2 ? R.mipmap.icon_mingxiang_36px : R.mipmap.icon_shuimian_36px);
                    } else {
                        flowWidgetIcon.setImageResource(
                                f.getType() == 2 ? R.mipmap.bg_jl : R.mipmap.bg_zm);
                    }
                    // The animation is hidden once joined, but its resource is still set and
                    // played on every emission whatever the state.
                    flowWidgetIconAnim.setVisibility(f.joined ? View.GONE : View.VISIBLE);
                    flowWidgetIconAnim.setAnimation(f.getType() == 2 ? R.raw.relax_data: R.raw.sleep_data);
                    flowWidgetIconAnim.playAnimation();
                } else {
                    flowWidget.setVisibility(View.GONE);
                    searchBtn.setVisibility(View.GONE);
                    searchBar.setVisibility(View.VISIBLE);
                }
            }
        };
        FlowRepository.getInstance().currentFlow.observe(getViewLifecycleOwner(), flowObserver);
        // A null progress leaves the previous text and bar untouched. Max is set before progress
        // because ProgressBar clamps progress to the current max.
        FlowRepository.getInstance().progress.observe(getViewLifecycleOwner(), new Observer<Flow.Progress>() {
            @Override
            public void onChanged(Flow.Progress progress) {
                if (progress != null) {
                    flowWidgetProgress.setText(progress.getProgressLabel());
                    flowWidgetProgressBar.setMax(progress.getMaxProgress());
                    flowWidgetProgressBar.setProgress(progress.getProgressDay());
                }
            }
        });


        homeViewModel.loadingFlag.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Consumes the flag by writing false before acting, so one true value expands the
                // app bar and jumps to the top once. The false it writes comes back through this
                // observer and does nothing.
                if (aBoolean != null && aBoolean) {
                    homeViewModel.loadingFlag.setValue(Boolean.FALSE);
                    appBar.setExpanded(true, true);
                    recyclerView.scrollToPosition(0);
                }
            }
        });

        globalViewModel.homeVisible.observe(getViewLifecycleOwner(), new RefreshObserver(HomeFragment.this) {
            @Override
            public void onChanged(Object o) {
                // Null values are skipped. Non-null values go to FreshOnTrueConsumer, built with
                // this observer so it can reach the fragment through the observer's field.
                Optional.ofNullable((Boolean) o).ifPresent(new FreshOnTrueConsumer(this));
            }
        });

        // VIP detail changes go to a consumer holding the fragment.
        contentViewModel.vipDetail.observe(getViewLifecycleOwner(), new VipDetailConsumer(this));

        AccountManager.getInstance();
        return view;
    }

    /**
     * Only changes the shared flag. It returns at once when homeViewModel already reports
     * auto-scrolled and otherwise marks it, so repeated feed emissions change nothing after the
     * first.
     */
    public void refreshContent() {
        AccountManager.getInstance();
        if (homeViewModel.isAutoScrolled())
            return;
        homeViewModel.setAutoScrolled(true);
    }

    /**
     * Fades the home views out as the ambiance view slides in.
     *
     * @param scale slide progress, 1 when fully shown
     */
    @Override
    public void onSlide(float scale) {
        e.m.a.a.h("Video onAnimationUpdate: " + scale);
        // Elevation drops to 0 as soon as the slide is partial and returns to 100 only at exactly
        // 1. Values between 0 and 1 never raise it.
        if (scale < 1 && coverContainer.getElevation() != 0) {
            coverContainer.setElevation(0f);
        } else if (scale == 1) {
            coverContainer.setElevation(100f);
        }
        // Example: a scale of 0.25 gives an alpha of 0.75 to the cover, the top view, the app bar
        // and the list alike.
        coverLayout.setAlpha(1 - scale);
        coverTopView.setAlphaAnchor(1 - scale);
        appBar.setAlpha(1 - scale);
        recyclerView.setAlpha(1 - scale);
        if (callback != null)
            callback.onSlide(scale);
    }

    @Override
    public void onVoiceToggle(VoiceContent voice, boolean playing, String tab) {
        e.m.a.a.e("click at content" + voice.id);
    }

    /**
     * Adds the voice to the player's queue without starting playback here.
     */
    @Override
    public void onVoiceSelect(VoiceContent voice, String tab) {
        MusicPlayer.enqueue(getContext(), voice);
    }

    @Override
    public void onVoicePlay(VoiceContent voice, String tab) {
        // Opens the action sheet for the voice in the parent fragment manager.
        ActionSheetFragment.newInstance(getParentFragmentManager(), voice);
    }

    @Override
    public void onContentClick(ContentBean content, boolean playNow, String tab) {
        // Checks kinds in a fixed order: text, pre-course, course, quick-easy, then everything
        // else. The first test that matches wins.
        if (content.isTxt()) {
            AnalyticsHelper.onEvent(getContext(), "foryou_weixin2");
            NewConsultToastFragment.showToast(getParentFragmentManager());
        } else if (content.isPreCourse()) {
            MasterClassActivity.start(getContext(), content.courseResp);
        } else if (content.isCourse()) {
            CourseActivity.startCourse(getContext(), content.courseResp);
        } else if (content.isQuickEasy()) {
            // Passes the title and the content itself under column-node to the quick-easy
            // destination.
            Bundle bundle = new Bundle();
            bundle.putString("title", content.getTitle());
            bundle.putSerializable("column-node", content);
            s_2.E0(NavHostFragment.findNavController(this), R.id.navigation_home, R.id.action_Fragment_to_QuickEasyFragment, bundle);
        } else {
            e.m.a.a.e("click at content" + content.isAlbum());
            // Records an album or song click with the content id as a string before handling it.
            HashMap<String, String> jsonObject = new HashMap<>();
            jsonObject.put("content_id", "" + content.getId());
            AnalyticsHelper.onEventWithParams(getContext(), content.isAlbum() ? "for_album_click" : "for_song_click", jsonObject);
            if (content.isAlbum()) {
                Bundle bundle = new Bundle();
                bundle.putString("title", content.getTitle());
                bundle.putSerializable("column-node", content);
                s_2.E0(NavHostFragment.findNavController(this), R.id.navigation_home, R.id.action_Fragment_to_AlbumFragment, bundle);
            } else if (!playNow && !content.blockPlay() && MusicPlayer.canFlipTo(content.getId())) {
                CardManager.getInstance().showCard(content.getId(), tab);
            } else {
                Runnable play = new VoicePlayRunnable(this, content, tab);
                // Blocked content shows the gift dialog on the host activity, which must be a
                // PlayerView2, with the play runnable and a VIP center launcher. Unblocked content
                // plays at once.
                if (content.blockPlay())
                    ((PlayerView2) getActivity()).showGiftDialog(getViewLifecycleOwner(), play, new VipCenterLauncher(this, content));
                else
                    play.run();
            }
        }
    }

    @Override
    public void V0() {
        D = true;
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(foregroundReceiver);
    }

    @Override
    public void W0() {
        D = true;
        callback = null;
    }

    @Override
    public void onVipAdClick(VipAdBean ad, boolean playNow, String tab) {
        // Opens the VIP center with the home advertising source tag whatever the ad, playNow or
        // tab.
        VipCenterActivity.launch(getContext(), true, "adv_home", false);
    }

    @Override
    public void onVipAdShow(VipAdBean ad, boolean playNow, String tab) {
        // Showing the VIP ad tracks an event and shows the consult toast, so it runs each time the
        // adapter reports the ad shown.
        AnalyticsHelper.onEvent(getContext(), "foryou_weixin1");
        ConsultToastFragment.showToast(getParentFragmentManager());
    }

    @Override
    public void onAdClick(AdBean bean, boolean playNow, String tab) {
        // Link ads open the questionnaire URL and are tracked. Other ads are converted to a
        // ContentBean and handled as a content click with the same playNow and tab. A null
        // conversion is ignored.
        if (bean.isLink()) {
            ManualActivity.start(getContext(), bean.questionnaireUrl, null);
            AnalyticsHelper.onEvent(getContext(), "questionnaire_click");
        } else {
            ContentBean content = bean.toContentBean();
            if (content != null)
                onContentClick(content, playNow, tab);
        }
    }

    public void onActivityAdClick(ActivityAdBean bean) {
        // Only link ads act; any other activity ad is ignored.
        if (bean.isLink()) {
            ManualActivity.start(getContext(), bean.targetUrl, null);
            AnalyticsHelper.onEvent(getContext(), "questionnaire_click");
        }
    }

    @Override
    public void onArticleOpen(ArticleContent articleContent) {
        ActionDispatch.trackArticleClick(this, articleContent);
    }

    @Override
    public void onVoiceItemClick(int position, VoiceContent voiceContent, boolean playNow, String tab) {
        ActionDispatch.trackVoiceEvent(this, position, voiceContent, playNow, tab);
    }

    @Override
    public void onVoiceIndexClick(int position, VoiceContent voiceContent) {
        ActionDispatch.trackVoicePlay(this, position, voiceContent);
    }

    @Override
    public void onVoiceViewClick(View v, VoiceContent voiceContent) {
        ActionDispatch.trackVoiceView(this, v, voiceContent);
    }

    @Override
    public void onMenuClick(TopMenu menu, String referer) {
        // A null menu does nothing. The parameter map is serialised to JSON for the log worker,
        // and that JSON is then added under detail, so the analytics event carries both the fields
        // and their JSON form. If serialisation fails, the event and launch still go ahead without
        // detail.
        if (menu != null) {
            HashMap<String, String> jsonObject = new HashMap<>();
            jsonObject.put("top_menu_id", "" + menu.id);
            jsonObject.put("top_menu_name", menu.name);
            jsonObject.put("app_channel", "kxkq");
            jsonObject.put("env", "normal");
            try {
                String detail = new ObjectMapper(null, null, null).writeValueAsString(jsonObject);
                SendLogWorker.sendLog("topMenuClick", detail);
                jsonObject.put("detail", detail);
            } catch (JsonProcessingException ex) {
                ex.printStackTrace();
            }
            AnalyticsHelper.onEventWithParams(getContext(), "label_foryou", jsonObject);
            Context ctx = getContext();
            Intent intent = new Intent(ctx, TopMenuActivity.class);
            intent.putExtra("menu", menu);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }

    @Override
    public void k1(Bundle savedInstanceState) {
    }

    @Override
    public void j1() {
        D = true;
        e.m.a.a.c("freshHello");
        helloText.setText(HomeViewModel.greeting(getContext()));
        recyclerView.post(new AppBarScrollRunnable(this));
    }

    @Override
    public void e1() {
        homeViewModel.mScale = coverLayout.getAlpha();
        D = true;
    }

    @Override
    public void onNodeClick(NodeBean content) {
    }

    @Override
    public void onClose() {
        e.m.a.a.h("onClickStart");
        if (callback != null)
            callback.onClose();
        if (ambianceViewModel.isPikModeOn())
            interceptorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void n1(View view, Bundle savedInstanceState) {
        postponeEnterTransition(800L, TimeUnit.MILLISECONDS);

        ViewGroup parent = (ViewGroup) view.getParent();
        parent.getViewTreeObserver().addOnPreDrawListener(
                new PreDrawCallback() {
                    @Override
                    public boolean onPreDraw() {
                        // This callback removes itself so it runs only for the first frame.
                        parent.getViewTreeObserver().removeOnPreDrawListener(this);
                        startPostponedEnterTransition();
                        return true;
                    }
                });

        if (foregroundReceiver == null)
            foregroundReceiver = new AppForegroundListener(this);
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(foregroundReceiver, new IntentFilter("action.ease.app.foreground"));
    }

    // Holds the fragment weakly so a registered receiver does not keep it alive.
    public static final class AppForegroundListener extends BroadcastReceiver {
        /**
         * Weak reference, so the fragment can be collected while this receiver is still
         * registered.
         */
        public final WeakReference<HomeFragment> fragmentRef;

        public AppForegroundListener(HomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                e.m.a.a.c("received app foreground message " + action + ", but fragment is released already");
                return;
            }

            fragment.homeViewModel.loadHomeData();
            fragment.homeViewModel.loadForYou(false);
            fragment.homeViewModel.loadPopups();
        }
    }

    /**
     * The first-frame listener of the home screen; PreDrawListener takes it by this type.
     */
    public interface PreDrawCallback extends ViewTreeObserver.OnPreDrawListener {
    }

    /**
     * Observer of the home tab's visibility; FreshOnTrueConsumer reloads the feed of its fragment.
     */
    public abstract static class RefreshObserver implements Observer {
        /**
         * Fixed at construction; the observer holds this reference strongly for as long as it is
         * registered.
         */
        public final HomeFragment fragment;

        public RefreshObserver(HomeFragment fragment) {
            this.fragment = fragment;
        }
    }
}
