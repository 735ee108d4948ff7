/*
 * Hosts the app's main screen: a bottom navigation bar with one navigation host per tab, a sliding
 * player panel, a player bar and a toolbar whose look follows the current destination.
 * setupBottomNavigation builds the hosts, attaches only the selected one and publishes its
 * controller through navControllerLiveData. The activity registers itself on that controller, so
 * each navigation runs onDestinationChanged, which restyles the nav bar, toolbar and player bar.
 * Panel slides and player animations fade, move and lock the nav bar. onCreate also subscribes to
 * many app-wide LiveData streams (tips, ambiance, profile, alarms, reminder dialog, rating prompt,
 * device token, upgrade) that open screens or dialogs from this activity. setupBottomNavigation
 * runs from onCreate on a fresh start and from onRestoreInstanceState after a recreation, so
 * navControllerLiveData stays null until one of them has run.
 */
package cn.seltador.ease;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.ui.NavigationUI;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import app.ReportObserver;
import app.ScoreDialogListener;
import app.UpgradeObserver;
import app.UmidUploader;
import app.DiscountCardConsumer;
import app.data.evaluation.ApiClient;
import app.common.state.AccountManager;
import app.common.state.UserFlagRepository;
import app.common.state.SleepPageNavedWriter;
import app.common.state.FlowRepository;
import app.common.state.AppActivation;
import app.common.state.ScoreTimesIncrementer;
import app.common.state.SettingManager;
import app.common.state.LifecycleHolder;
import app.common.state.ReadyStateHolder;
import app.common.state.TipsStore;
import app.common.state.TreeRefresher;
import app.ui.explore.handler.ExploreViewModel;
import app.home.bind.HomeViewModel;
import app.ease.core.ui.navigation.NavBackStackListener;
import app.ui.nav.NavStateHolder;
import app.ui.nav.NavSelectionListener;
import app.ease.core.ui.player.NavigationLockListener;
import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.ui.report.callbacks.ReportDetailViewModel;
import app.util2.MarketAppFinder;
import app.util2.TaskExecutor;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.domain.model.TipsBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.player.BasePlayerActivity;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.storage.dao.Setting;
import cn.seltador.ease.ui.alarm.AlarmReceiver;
import cn.seltador.ease.ui.alarm.ReminderDialogFragment;
import cn.seltador.ease.ui.album.AlbumFragment;
import cn.seltador.ease.ui.download.DownloadFragment;
import cn.seltador.ease.ui.explore.ExploreFragment;
import cn.seltador.ease.ui.favor.FavorFragment;
import cn.seltador.ease.ui.flow.FlowActivity;
import cn.seltador.ease.ui.history.HistoryFragment;
import cn.seltador.ease.ui.home.HomeFragment;
import cn.seltador.ease.ui.item.ItemFragment;
import cn.seltador.ease.ui.me.MeFragment;
import cn.seltador.ease.ui.playlist.PlaylistFragment;
import cn.seltador.ease.ui.quickeasy.QuickEasyFragment;
import cn.seltador.ease.ui.quickeasy.TipsActivity;
import cn.seltador.ease.ui.quickeasy.TipsFragment;
import cn.seltador.ease.ui.relax.RelaxFragment;
import cn.seltador.ease.ui.report.ReportActivity;
import cn.seltador.ease.ui.sleep.SleepFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import m.p.p_2;
import m.y.s_2;
import io.reactivex.functions.Consumer;

/**
 * Registers itself as the destination listener on whichever tab controller is selected, and as the
 * NavigationLockListener whose lockNavigation disables the bottom bar.
 */
public class MainActivity extends BasePlayerActivity implements NavController.OnDestinationChangedListener, NavigationLockListener {

    /**
     * Both nav views are looked up in onCreate and are null before that; every slide, animation
     * and destination callback below writes to them.
     */
    public BottomNavigationView navView;
    public View navViewLayout;

    /**
     * Holds the selected tab's controller and is assigned at the end of setupBottomNavigation, so
     * each reader checks it and its value for null.
     */
    public LiveData<NavController> navControllerLiveData;

    /**
     * Scoped to the LifecycleHolder singleton rather than to this activity, so its pik-mode and
     * bar state is shared beyond this screen.
     */
    public AmbiancePlayerViewModel pikModeViewModel;

    public HomeViewModel homeViewModel;

    /**
     * A different type from homeViewModel despite the similar name; it is told about every
     * navigation and supplies upgradeInfo.
     */
    public app.HomeViewModel mainViewModel;

    public ReportDetailViewModel flagViewModel;

    /**
     * Also scoped to LifecycleHolder; its playerBarHidden flag decides whether the player bar
     * shows on the explore page.
     */
    public ExploreViewModel exploreViewModel;

    /**
     * The layout flags let content draw under the status bar, and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to have any effect.
     */
    @TargetApi(19)
    public static void makeStatusBarTransparent(Activity activity) {
        Window w = activity.getWindow();
        // lay the content out behind a transparent status bar
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_fm;
    }

    /**
     * Returns true only when the selected tab's controller popped a page; it returns false when no
     * controller exists yet or the tab is at its start page, which lets onBackPressed go on to its
     * next step.
     */
    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    public boolean navigateUpInTab() {
        final LiveData<NavController> liveData = navControllerLiveData;
        if (liveData != null) {
            final NavController nc = liveData.getValue();
            if (nc != null) {
                return nc.navigateUp();
            }
        }
        return false;
    }

    /**
     * Any drag of the panel turns pik mode off. The nav bar fades linearly while the player bar
     * moves down by the square of the offset times the nav bar's height: with offset 0.5 and a 56
     * px nav bar the alpha is 0.5 and the shift is 0.25 × 56 = 14 px, reaching the full 56 px at
     * offset 1. Negative offsets are clamped to no shift.
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        super.onPanelSlide(panel, slideOffset);
        pikModeViewModel.setPikMode(false);
        navView.setAlpha(Math.min(1f, 1f - slideOffset) * 1f);
        bottomActionBar.setTranslationY(
                Math.max(0, Math.max(slideOffset, 0) * Math.max(slideOffset, 0)) * navView.getMeasuredHeight()
        );
    }

    @Override
    public void onVoiceChanged(VoiceContent voice, boolean userPlay) {
        // A new voice leaves pik mode just as a panel slide does.
        super.onVoiceChanged(voice, userPlay);
        pikModeViewModel.setPikMode(false);
    }

    /**
     * The guard compares against the view's own enabled flag, so the per-frame calls from
     * onPlayerAnimationUpdate skip the menu loop unless the state actually flips; each menu item
     * is toggled along with the view.
     */
    public final void setNavigationEnabled(boolean enable) {
        if (navView.isEnabled() != enable) {
            navView.setEnabled(enable);
            for (int i = 0; i < navView.getMenu().size(); i++) {
                navView.getMenu().getItem(i).setEnabled(enable);
            }
        }
    }

    /**
     * Bottom navigation colors of the current ambiance for the home and vip tabs.
     */
    public final int[] resolveNavColors(final int navId) {
        // Only the home and vip graphs get colors; any other id, a missing setting or an ambiance
        // id that findAmbiance cannot resolve yields null, and onDestinationChanged then leaves
        // the background as it is.
        int[] colors = null;
        if (navId == R.id.mobile_home
                || navId == R.id.mobile_vip) {
            final Setting setting = (Setting) SettingManager.getInstance().setting.getValue();
            if (null != setting) {
                final Ambiance ambiance = pikModeViewModel.findAmbiance(setting.getAmbianceId());
                if (ambiance != null) {
                    colors = ambiance.getNavColors();
                }
            }
        }
        return colors;
    }

    /**
     * The sleep and relax cases look only at the intent action, while flow and report also accept
     * the same value in the "action" extra. A report request from a logged-out user is dropped
     * silently. Called from onCreate and from onNewIntent, except for the home action that
     * onNewIntent handles itself.
     */
    public final void handleIntentAction(final Intent intent) {
        final String action = intent.getStringExtra("action");
        if ("action.ease.sleep".equals(intent.getAction())) {
            navView.setSelectedItemId(R.id.mobile_sleep);
            navView.setSelectedItemId(R.id.mobile_sleep);
        } else if ("action.ease.relax".equals(intent.getAction())) {
            navView.setSelectedItemId(R.id.mobile_relax);
            navView.setSelectedItemId(R.id.mobile_relax);
        } else if ("action.ease.flow".equals(intent.getAction()) || "action.ease.flow".equals(action)) {
            FlowActivity.launch(this);
        } else if ("action.ease.report".equals(intent.getAction())
                || "action.ease.report".equals(action)) {
            if (AccountManager.getInstance().isLoggedIn()) {
                ReportActivity.launch(this, false);
            }
        }
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    public boolean isHomeTab() {
        final LiveData<NavController> liveData = navControllerLiveData;
        if (liveData != null) {
            final NavController nc = liveData.getValue();
            if (nc != null) {
                final boolean isHome = nc.getGraph().getId() == R.id.mobile_home;
                return isHome;
            }
        }
        return false;
    }

    /**
     * Whether the home tab is the one shown; the home screen's delayed actions run only then.
     */
    public boolean isHomeVisible() {
        return isHomeTab();
    }

    /**
     * Besides the visibility change, the title color switches between white and the transparent
     * color, so a title set while hidden does not show.
     */
    public void setToolbarVisible(boolean visible) {
        if (visible) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setTitleTextColor(getResources().getColor(com.rich.oauth.R.color.white));
        } else {
            toolbar.setVisibility(View.GONE);
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorTrans));
        }
    }

    /**
     * Builds one navigation host per graph in f3rNavId, maps each graph id to the host's tag,
     * attaches the selected host and detaches the rest, then wires the selection, reselection and
     * back-stack listeners and handles deep links. The selected menu item id is used as a key into
     * the graph-id map, so menu item ids must equal graph ids or currentTag ends up null.
     */
    public final void setupBottomNavigation() {
        final BottomNavigationView view = (BottomNavigationView) findViewById(R.id.nav_view);
        final List<Integer> f3rNavId = Arrays.asList(R.navigation.mobile_explore, R.navigation.mobile_me);
        final FragmentManager fm = u0();
        final Intent launchIntent = getIntent();
        final View containerView = findViewById(R.id.nav_host_fragment);
        final SparseArray<String> navId2FragNameMap = new SparseArray<>();
        final p_2<NavController> navLiveData = new p_2<>();
        // Wrapped in Ref holders so the value can be filled inside the loop and handed to
        // NavBackStackListener as a shared, mutable cell.
        final Ref.IntRef f3rDestId = new Ref.IntRef();
        f3rDestId.element = 0;
        for (int i = 0; i < f3rNavId.size(); i++) {
            final int navId = f3rNavId.get(i);
            // Appending the char '#' yields "bottomNavigation#0" for index 0, the same string the
            // deep-link loop below builds, so both loops address the same host for each index.
            final String tag = "bottomNavigation" + '#' + i;
            final NavHostFragment navHostFragment = s_2.G0(fm, tag, navId, R.id.nav_host_fragment);
            final NavDestination startDestinationNav = navHostFragment.getNavController().getGraph();
            // remember the graph id of every tab and the one of the first tab
            final int startDestId = startDestinationNav.getId();
            // The first graph's id marks the tab that back-stack handling treats as the first
            // fragment.
            if (0 == i) {
                f3rDestId.element = startDestId;
            }
            navId2FragNameMap.put(startDestId, tag);
            // attach the selected tab, detach all the others
            if (view.getSelectedItemId() == startDestId) {
                navLiveData.l(navHostFragment.getNavController());
                final boolean primaryNavigationFragment = i == 0;
                final FragmentTransaction ft = fm.beginTransaction();
                ft.attach(navHostFragment);
                if (primaryNavigationFragment) {
                    ft.setPrimaryNavigationFragment(navHostFragment);
                }
                ft.commit();
            } else {
                final FragmentTransaction ft = fm.beginTransaction();
                // Detach is allowed only for a host added to this activity's fragment manager; a
                // host owned by another manager fails loudly instead.
                final FragmentManager attachedManager = navHostFragment.isAdded() ? navHostFragment.getParentFragmentManager() : null;
                if (attachedManager != null && attachedManager != fm) {
                    throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                            + navHostFragment.toString() + " is already attached to a FragmentManager.");
                }
                ft.detach(navHostFragment);
                ft.commitNow(); // now, before its view is made: removing that view would clear the shown tab's NavController
            }
        }

        // currentTag and isOnFirstFragment are passed by reference to the listeners, so a change
        // made by one listener is seen by the other.
        final Ref.ObjectRef<String> currentTag = new Ref.ObjectRef<>();
        currentTag.element = navId2FragNameMap.get(view.getSelectedItemId());
        final String firstFragmentGraphTag = navId2FragNameMap.get(f3rDestId.element);
        final Ref.BooleanRef isOnFirstFragment = new Ref.BooleanRef();
        // Null-aware equality: true only when the selected item's tag is the first graph's tag; a
        // selected id missing from the map gives null and thus false.
        isOnFirstFragment.element = Intrinsics.areEqual(currentTag.element, firstFragmentGraphTag);

        view.setOnNavigationItemSelectedListener(new NavSelectionListener(fm,
                navId2FragNameMap,
                currentTag,
                firstFragmentGraphTag,
                containerView,
                isOnFirstFragment,
                navLiveData)
        );

        // Reselecting the current tab is handled by NavStateHolder using the same id-to-tag map
        // and fragment manager.
        view.setOnNavigationItemReselectedListener(new NavStateHolder(navId2FragNameMap, fm));

        // Runs after the listeners are installed, so switching tabs for a deep link goes through
        // NavSelectionListener like a user tap. Each host is offered the launch intent; when one
        // handles it and its graph is not the selected tab, that tab is selected.
        for (final ListIterator<Integer> liter = f3rNavId.listIterator(); liter.hasNext(); /**/) {
            final int i = liter.nextIndex();
            final int tabNavId = liter.next();
            final String tag = "bottomNavigation#" + i;
            final NavHostFragment navHostFragment = s_2.G0(fm, tag, tabNavId, R.id.nav_host_fragment);
            final boolean isHandled = navHostFragment.getNavController().handleDeepLink(launchIntent);
            if (isHandled) {
                final int itemId = view.getSelectedItemId();
                if (itemId != navHostFragment.getNavController().getGraph().getId()) {
                    view.setSelectedItemId(navHostFragment.getNavController().getGraph().getId());
                }
            }
        }

        // Receives the same shared holders and navLiveData as the selection listener, so
        // back-stack changes can update the selected tab and controller.
        final NavBackStackListener navBinder = new NavBackStackListener(isOnFirstFragment, firstFragmentGraphTag, fm, view, f3rDestId, navLiveData);
        fm.addOnBackStackChangedListener(navBinder);

        // Whenever the selected controller changes, setup the action bar.
        final Observer<NavController> navLiveDataObserver = new Observer<NavController>() {
            @Override
            public void onChanged(final NavController nc) {
                // Removing before adding keeps exactly one registration when the same controller
                // is emitted again, so onDestinationChanged never fires twice per navigation.
                NavigationUI.setupActionBarWithNavController(MainActivity.this, nc);
                nc.removeOnDestinationChangedListener(MainActivity.this);
                nc.addOnDestinationChangedListener(MainActivity.this);
            }
        };
        navLiveData.observe(this, navLiveDataObserver);

        // Assigned last; until now navigateUpInTab, isHomeTab and the tips observer all see null
        // and do nothing.
        navControllerLiveData = navLiveData;
    }

    /**
     * Resolves the destination's class name with Class.forName and matches it against five
     * top-level page classes; non-fragment destinations and nulls return false, and an
     * unresolvable name throws ClassNotFoundException to the caller.
     */
    public boolean isMainTabDestination(final NavDestination destination) throws ClassNotFoundException {
        if (destination instanceof FragmentNavigator.Destination) {
            if (HomeFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || SleepFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || RelaxFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || MeFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || QuickEasyFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * On the explore page the bar follows exploreViewModel.playerBarHidden; every other fragment
     * page shows it. Both calls use the animated path; non-fragment destinations leave the bar
     * untouched.
     */
    public final void updatePlayerBarForDestination(final NavDestination destination) throws ClassNotFoundException {
        if (destination instanceof FragmentNavigator.Destination) {
            if (ExploreFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))) {
                showPlayerBar(!exploreViewModel.playerBarHidden, false);
            } else {
                showPlayerBar(true, false);
            }
        }
    }

    /**
     * A fragment destination opened with arg_hide_nav hides the nav bar and pushes it down by its
     * own height. The player bar's bottom margin is reset to 0 so it sits at the screen edge.
     * Any other fragment destination (a tab's first page) shows the nav bar again.
     */
    public final void hideNavViewForDestination(final NavDestination destination, final Bundle arguments) throws ClassNotFoundException {
        if (destination instanceof FragmentNavigator.Destination) {
            final int navHeight = getResources().getDimensionPixelOffset(R.dimen.nav_height);
            // Null arguments, or a bundle without the key, count as not hiding.
            final boolean hide = arguments != null && arguments.getBoolean("arg_hide_nav");
            navViewLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
            navViewLayout.setTranslationY(hide ? navHeight : 0);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bottomActionBar.getLayoutParams();
            lp.bottomMargin = hide ? 0 : navHeight;
            bottomActionBar.setLayoutParams(lp);
        }
    }

    @Override
    public void onPlayerAnimationUpdate(final float slideOffset) {
        e.m.a.a.h("Video Main onAnimationUpdate: " + slideOffset);
        if (slideOffset == 1f) {
            navViewLayout.setElevation(0);
            bottomActionBar.setElevation(0);
        } else if (slideOffset < 1f) {
            if (navViewLayout.getElevation() == 0f) {
                final float elevationPx = s_2.X(this, 8.0F);
                navViewLayout.setElevation(elevationPx);
                final float elevation2Px = s_2.X(this, 8.0F);
                bottomActionBar.setElevation(elevation2Px);
            }
        }
        if (panelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.DRAGGING) {
            bottomActionBar.setAlpha(1f - slideOffset);
            navView.setAlpha(1f * (1f - slideOffset));
        }
        setNavigationEnabled(slideOffset == 0f);
    }

    public final void updateToolbarForDestination(final NavDestination destination) throws ClassNotFoundException {
        // The listed list and tab pages hide the toolbar; every other fragment page shows it, and
        // the ItemFragment branch and the final branch both show it. Each check calls
        // Class.forName again, so an unresolvable name throws ClassNotFoundException.
        if (destination instanceof FragmentNavigator.Destination) {
            if (HomeFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || ExploreFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || SleepFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || RelaxFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || MeFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || AlbumFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || PlaylistFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || QuickEasyFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || TipsFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || DownloadFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || HistoryFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                    || FavorFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
            ) {
                setToolbarVisible(false);
            } else {
                if (ItemFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))) {
                    setToolbarVisible(true);
                } else {
                    setToolbarVisible(true);
                }
            }
        }
    }

    @Override
    public void showPlayerBar(final boolean show, boolean immediate) {
        // An immediate hide collapses the bar's height to 0 at once and returns without animating;
        // here show is false, so the expression always gives 0. An immediate show falls through to
        // the animated path.
        if (immediate && !show) {
            final int barHeight = getResources().getDimensionPixelOffset(R.dimen.player_bar_height);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bottomActionBar.getLayoutParams();
            lp.height = show ? barHeight : 0;
            bottomActionBar.setLayoutParams(lp);
            return;
        }

        final ViewPropertyAnimator animator = bottomActionBar.animate();
        // The view keeps one ViewPropertyAnimator; cancelling stops a running show or hide, and
        // the no-op listener replaces any listener left from earlier calls.
        animator.cancel();
        final int barHeight = getResources().getDimensionPixelOffset(R.dimen.player_bar_height);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bottomActionBar.getLayoutParams();
        // the bar already has its target height, only translate it
        final boolean a = lp.height == (show ? barHeight : 0);
        // The bar slides to 0 when showing and down by its own height when hiding, while its
        // layout height is scaled by the animated fraction. With a 60 px bar, showing at fraction
        // 0.5 gives 30 px and hiding at fraction 0.25 gives 60 × 0.75 = 45 px.
        animator.translationY(show ? 0.0f : barHeight)
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // When the height already matches the target, only the translation
                        // animates and the layout is never touched.
                        if (a) {
                            return;
                        }
                        e.m.a.a.g(2, "EaseMainActivity", "fraction: " + animation.getAnimatedFraction());
                        lp.height = (int) (barHeight * (show ? animation.getAnimatedFraction() : 1.0f - animation.getAnimatedFraction()));
                        e.m.a.a.g(2, "EaseMainActivity", "fraction---height: " + lp.height);
                        bottomActionBar.setLayoutParams(lp);
                    }
                })
                .setDuration(300L);
    }

    /**
     * In the shown code the bar is enabled again only by onPlayerAnimationUpdate when the player
     * slide offset returns to 0.
     */
    @Override
    public void lockNavigation() {
        setNavigationEnabled(false);
    }

    @Override
    public void onDestinationChanged(final NavController controller, final NavDestination destination, final Bundle arguments) {
        // Any pending vip request is disposed on each navigation, so a late response cannot act on
        // the page being left.
        if (vipViewModel.disposable != null && !vipViewModel.disposable.isDisposed()) {
            vipViewModel.disposable.dispose();
        }
        toolbar.setNavigationIcon(R.mipmap.buttons_44_nav_lback_nor);

        e.m.a.a.h("onDestinationChanged" + destination.toString());
        try {
            // A ClassNotFoundException from onNavigated is printed and the remaining restyling
            // still runs.
            mainViewModel.onNavigated(controller.getGraph().getId(), destination);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Sleep and relax use a fixed drawable; other graphs fall back to the ambiance gradient,
        // which exists only for home and vip. For example, graph mobile_sleep gets nav_sleep_fg,
        // mobile_home gets a top-to-bottom gradient of the ambiance's nav colors, and any other
        // graph keeps the previous background.
        final int backgroundRes = getBottomNavBackground(controller.getGraph().getId());
        if (backgroundRes > 0) {
            navView.setBackgroundResource(backgroundRes);
        } else {
            final int[] colors = resolveNavColors(controller.getGraph().getId());
            if (colors != null) {
                navView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
            }
        }
        try {
            if (destination instanceof FragmentNavigator.Destination) {
                // Download and album pages are left out of setupToolbar; every other fragment
                // destination gets it.
                if (!DownloadFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))
                        && !AlbumFragment.class.equals(Class.forName(((FragmentNavigator.Destination) destination).getClassName()))) {
                    setupToolbar(toolbar);
                }
            }
            // Order matters in this block: a ClassNotFoundException from any step skips the steps
            // after it, so the nav bar and player bar keep their old state.
            updateToolbarForDestination(destination);
            hideNavViewForDestination(destination, arguments);
            updatePlayerBarForDestination(destination);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        super.onPanelStateChanged(panel, previousState, newState);
        // The nav bar is hidden only while the panel is fully expanded and shown in every other
        // state.
        final boolean expanded = newState == SlidingUpPanelLayout.PanelState.EXPANDED;
        navView.setVisibility(expanded ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // With the panel expanded, back is handled by the default path when the pik-mode bar is
        // visible and otherwise hides the panel. Any state other than hidden or collapsed, such as
        // dragging or anchored, swallows back entirely.
        final SlidingUpPanelLayout.PanelState exitState = SlidingUpPanelLayout.PanelState.HIDDEN;
        if (panelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            boolean toView = pikModeViewModel.isBarVisible();
            if (toView) {
                super.onBackPressed();
            } else {
                panelLayout.setPanelState(exitState);
            }
            return;
        } else if (panelLayout.getPanelState() != exitState
                && panelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            return;
        }

        // Inside a tab, back pops that tab's own stack before anything leaves the screen.
        if (navigateUpInTab()) {
            return;
        }

        if (pikModeViewModel.isPikModeOn()) {
            super.onBackPressed();
            return;
        }

        // move to background instead of closing the app
        if (moveTaskToBack(false)) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e.m.a.a.e("welcome in main create start");

        // The tree is refreshed only when none is loaded, so recreations reuse what is already
        // held.
        if (!TreeRefresher.getInstance().hasTree()) {
            TreeRefresher.getInstance().refresh(false);
        }

        mainViewModel = new ViewModelProvider(this).get(app.HomeViewModel.class);
        flagViewModel = new ViewModelProvider(this).get(ReportDetailViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // These two come from the LifecycleHolder singleton's store rather than this activity's,
        // so recreations get the same instances.
        exploreViewModel = new ViewModelProvider(LifecycleHolder.getInstance()).get(ExploreViewModel.class); // sharedViewModel
        pikModeViewModel = new ViewModelProvider(LifecycleHolder.getInstance()).get(AmbiancePlayerViewModel.class);

        Intent intent = getIntent();
        if (intent != null && "action.ease.splash".equals(intent.getAction())) {
            overridePendingTransition(R.anim.main_fade_in, R.anim.main_fade_out);
        } else if (intent != null && "action.ease.onboard".equals(intent.getAction())) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        makeStatusBarTransparent(this);

        // Posted so it runs after the first layout pass; the toolbar frame is raised above the
        // other children and the toolbar gets a top margin equal to a positive statusBarHeight,
        // keeping it below the transparent status bar. A value of 0 or less leaves the margin
        // alone.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                final View view = findViewById(R.id.toolbar_frame);
                view.bringToFront();
                view.requestLayout();
                view.postInvalidate();
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                e.m.a.a.c("fitsystemwindow: " + lp.topMargin);
                final int statusBarHeight = s_2.m0(MainActivity.this);
                if (statusBarHeight > 0) {
                    lp.setMargins(0, statusBarHeight, 0, 0);
                }
                e.m.a.a.c("re fitsystemwindow: " + lp.topMargin);
                toolbar.setLayoutParams(lp);
            }
        });

        navView = (BottomNavigationView) findViewById(R.id.nav_view);
        navViewLayout = findViewById(R.id.nav_view_layout);

        // After a recreation, onRestoreInstanceState builds the navigation instead, once the
        // restored fragments exist.
        if (savedInstanceState == null) {
            setupBottomNavigation();
        }

        toolbar.setNavigationIcon(R.mipmap.buttons_44_nav_lback_nor);
        setToolbarVisible(false);

        // Checked only on a fresh start, so a recreation keeps the player's current visibility.
        if (null == savedInstanceState) {
            hidePlayerIfStopped();
        }

        hideSystemUi();

        // The tipsShown flag lives on the TipsStore singleton and is set before the voice, id and
        // page checks, so the first non-null signal uses up the one-time show even when it lacks a
        // voice or id or arrives off a main tab page. When everything matches, TipsActivity starts
        // in a new task with the voice, completion flag and quick-easy id as extras.
        TipsStore.getInstance().tipsData.observe(this, new Observer() {
            @Override
            public void onChanged(final Object o) {
                final TipsBean.TipsSignal signal = (TipsBean.TipsSignal) o;
                if (!TipsStore.getInstance().tipsShown && signal != null) {
                    TipsStore.getInstance().tipsShown = true;

                    final VoiceContent playVoice = signal.getVoice();
                    final Long playQeId = signal.getQuickEasyId();
                    if (playVoice != null && playQeId != null) {
                        final LiveData<NavController> liveData = navControllerLiveData;
                        if (liveData != null) {
                            final NavController nav = liveData.getValue();
                            if (nav != null) {
                                final NavDestination dest = nav.getCurrentDestination();
                                try {
                                    final boolean isHome = isMainTabDestination(dest);
                                    if (isHome) {
                                        final Context context = MainActivity.this;
                                        final long quickEasyId = playQeId;
                                        final boolean playCompleted = signal.playCompleted;
                                        final Intent tipsIntent = new Intent(context, TipsActivity.class);
                                        tipsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        tipsIntent.putExtra("arg_play_voice", (Serializable) playVoice);
                                        tipsIntent.putExtra("arg_play_complete", playCompleted);
                                        tipsIntent.putExtra("arg_play_quick_easy", quickEasyId);
                                        context.startActivity(tipsIntent);
                                        hidePlayerIfStopped();
                                    }
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });

        SettingManager.getInstance().ambiance.observe(this, new Observer() {
            @Override
            public void onChanged(final Object o) {
                final Ambiance ambiance = (Ambiance) o;
                if (ambiance != null) {
                    // Read as home tab, or a non-null controller whose graph is vip; other tabs
                    // keep their background when the ambiance changes.
                    if (isHomeTab() || navControllerLiveData != null && navControllerLiveData.getValue() != null
                            && navControllerLiveData.getValue().getGraph().getId() == R.id.mobile_vip) {
                        navView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ambiance.getNavColors()));
                    }
                }
            }
        });

        AccountManager.getInstance().userProfile.observe(this, new MainActivity$ProfileObserver() {
            @Override
            public void onChanged(final Object o) {
                final UserProfile profile = (UserProfile) o;
                // A uid of 0 is treated as no signed-in user; otherwise the upload runs on
                // TaskExecutor rather than the main thread.
                if (profile != null && profile.uid != 0) {
                    TaskExecutor.getInstance().execute(new UmidUploader(this, profile));
                }
            }
        });

        SettingManager.getInstance().sleepAlarmOn.observe(this, new Observer() {
            @Override
            public void onChanged(final Object o) {
                // Every change of the flag reschedules all alarms, including the current value
                // LiveData delivers on subscription.
                AlarmReceiver.scheduleAlarms(MainActivity.this);
            }
        });

        // Runs after setupBottomNavigation, so selecting the sleep or relax tab already has hosts
        // and listeners to switch.
        if (null != intent) {
            handleIntentAction(intent);
        }

        UserFlagRepository.getInstance().readyFlag.observe(this, new Observer() {
            @Override
            public void onChanged(final Object o) {
                final Boolean readyFlag = (Boolean) o;
                // A missing Restrict counts as hide, so the reminder appears only when
                // restrictions exist and explicitly allow it.
                if (readyFlag != null && readyFlag
                        && !Optional.ofNullable((Restrict) AccountManager.getInstance().restrict.getValue())
                        .map(Restrict::isHideReminderDialog).orElse(Boolean.TRUE)) {
                    final FragmentManager fm = u0();
                    final String fragmentTag = "activity_main_reminder_dialog";
                    // Looking the dialog up by tag keeps a restored or still-open reminder from
                    // being shown twice.
                    if (fm.findFragmentByTag(fragmentTag) instanceof DialogFragment) {
                        e.m.a.a.c("reuse pre dialog");
                    } else {
                        final DialogFragment df = new ReminderDialogFragment();
                        df.show(fm, fragmentTag);
                    }
                }
            }
        });

        UserFlagRepository.getInstance().typeSubject.observe(this, new Observer() {
            @Override
            public void onChanged(final Object o) {
                final Integer type = (Integer) o;
                // Prompts only when the count is at least 2 and scoreTimes is exactly 0; a missing
                // Restrict maps to -1 and never prompts.
                if (type != null && type >= 2
                        && Optional.ofNullable((Restrict) AccountManager.getInstance().restrict.getValue())
                        .map(Restrict::getScoreTimes).orElse(-1L) == 0L
                ) {
                    final Activity ctx = MainActivity.this;
                    boolean visible = false;
                    // only ask for a rating when an app store can open the market link
                    {
                        // One view intent is built per installed market package; visible becomes
                        // true when at least one exists. Any exception leaves it false and the
                        // prompt is logged as ignored.
                        final String targetPkg = ctx.getPackageName();
                        try {
                            if (!TextUtils.isEmpty(targetPkg)) {
                                final Uri marketUri = Uri.parse("market://details?id=" + targetPkg);
                                final List<String> marketPkgs = MarketAppFinder.findInstalledMarkets(ctx, new Intent(Intent.ACTION_VIEW, marketUri));
                                final List<Intent> appStores = new ArrayList<>();
                                for (String marketPkg : marketPkgs) {
                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                                    if (!TextUtils.isEmpty(marketPkg)) {
                                        marketIntent.setPackage(marketPkg);
                                    }
                                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    appStores.add(marketIntent);
                                }
                                if (!appStores.isEmpty()) {
                                    visible = true;
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    if (visible) {
                        SendLogWorker.sendLog("scoreStatus", "action=show, appOpenedTimes=" + type);
                        final AccountManager restrictManager = AccountManager.getInstance();
                        // The score counter is updated only when a Restrict value is present, and
                        // before the dialog appears.
                        Optional.ofNullable((Restrict) restrictManager.restrict.getValue()).ifPresent(new ScoreTimesIncrementer(restrictManager));

                        final AlertDialog.Builder builder = new e.j.a.b.m.b(MainActivity.this, R.style.AlertDialogTheme_Light_Simple_NoTitle_Center);
                        final String message = "喜欢\"" + MainActivity.this.getString(com.rich.oauth.R.string.app_name) + "\"吗？为它评分吧！";
                        final AlertDialog.Builder params = builder;
                        params.setMessage(message);
                        // A null listener means the negative button only dismisses the dialog.
                        params.setNegativeButton("以后", null);
                        final ScoreDialogListener positiveListener = new ScoreDialogListener(new MainActivity$ScorePrompt(MainActivity.this));
                        params.setPositiveButton("写好评", positiveListener);
                        builder.show();
                    } else {
                        SendLogWorker.sendLog("scoreStatus", "action=ignore, appOpenedTimes=" + type);
                        e.m.a.a.b("scoreStatus: no app store");
                    }
                }
            }
        });

        AppActivation.getInstance().channel.observe(this, new Observer() {
            @Override
            public void onChanged(final Object o) {
                final String channel = (String) o;
                e.m.a.a.g(2, "upload deviceToken: " + channel, AppActivation.getInstance().isActivated());
                // The token is uploaded only once the app is activated; the same consumer handles
                // both the result and any error.
                if (AppActivation.getInstance().isActivated()) {
                    final s.a.e_2 request = ApiClient.create(1).service.uploadDeviceToken(channel).b(ApiClient.transformer);
                    final s.a.i io = s.a.t.a.c_4;
                    final s.a.e_2 scheduled = request.j(io).g(s.a.o.a.a.a()).l(io);
                    final Consumer<Object> emptyConsumer = s.a.s.b.a.c_4;
                    scheduled.h(emptyConsumer, emptyConsumer);
                }
            }
        });

        flagViewModel.flagLiveData.observe(this, new ReportObserver(this));

        // Checked once at creation, so a discount gained later does not attach this observer until
        // the activity is created again.
        if (AccountManager.getInstance().hasDiscount()) {
            vipViewModel.vipDetail.observe(this, new DiscountCardConsumer(this));
        }

        mainViewModel.upgradeInfo.observe(lifecycleOwner, new UpgradeObserver(this));

        // Marks the sleep page as visited: the flag is set before the stored one is written, so
        // later creations within the same process skip the write.
        if (!Optional.ofNullable((Boolean) ReadyStateHolder.getInstance().readySubject.getValue()).orElse(Boolean.FALSE)) {
            ReadyStateHolder.getInstance().readySubject.l(Boolean.TRUE);

            final SleepPageNavedWriter syncTask = new SleepPageNavedWriter(true);
            new s.a.s.e.d.a<>(syncTask).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).h();
        }

        e.m.a.a.e("welcome in main create complete");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see this one, for example the
        // deep-link handling when navigation is rebuilt.
        setIntent(intent);

        // The home action switches to the home tab, raises the home loading flag and closes an
        // expanded panel, then returns without the other intent actions.
        if ("action.ease.home".equals(intent.getAction())) {
            navView.setSelectedItemId(R.id.mobile_home);
            navView.setSelectedItemId(R.id.mobile_home);

            homeViewModel.loadingFlag.l(Boolean.TRUE);
            hidePanelIfExpanded();

            return;
        }

        handleIntentAction(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so it follows the same panel, tab and
        // pik-mode rules as system back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rebuilds the hosts, listeners and navControllerLiveData after a recreation, which
        // onCreate skips when saved state is present.
        setupBottomNavigation();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Flow progress is reloaded on every return to the foreground, not just at creation.
        FlowRepository.getInstance().refreshProgress();
    }

    /**
     * Returns a drawable only for the sleep and relax graphs and 0 for every other id, which
     * onDestinationChanged reads as use the ambiance colors instead.
     */
    public final int getBottomNavBackground(int navId) {
        int drawableId = 0;
        switch (navId) {
            case R.id.mobile_sleep:
                drawableId = R.drawable.nav_sleep_fg;
                break;
            case R.id.mobile_relax:
                drawableId = R.drawable.nav_relax_fg;
                break;
        }
        return drawableId;
    }
}
