/*
 * Drives MainActivity through its bottom navigation, its back and reselect handling and the intent
 * actions it receives. The assertions read the selected navigation item, the NavController's
 * current destination, and the class of the next activity the app asked to start. The @Before hook
 * signs out first, because the UserSession singleton carries a login from one test into the next.
 * Small helpers read destinations, view text and started class names so each test stays a sequence
 * of taps and checks. startWithPlayer binds both playback services before starting the activity,
 * for tests that need the player connected.
 */
package cn.seltador.ease.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.BackgroundMusicPlaybackService;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.flow.FlowActivity;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import cn.seltador.ease.ui.report.ReportActivity;

import app.common.state.UserSession;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The app shell (tabs, back and reselect, intent actions). */
public class ShellJobsTest extends AppTestBase {

    @Before
    public void signedOut() {
        // Logout is called only when a session exists, so an account one test signed in never
        // leaks into the next.
        if (UserSession.getInstance().isLoggedIn()) UserSession.getInstance().logout();
    }

    /** Android connects a bound service to its client; Robolectric has to be handed the real binders. */
    private static MainActivity startWithPlayer() {
        // Both services are bound before startMain, so the binders are already in place when the
        // activity is created and connects to them.
        bindService(MusicPlaybackService.class);
        bindService(BackgroundMusicPlaybackService.class);
        return startMain();
    }

    private static int destination(MainActivity main) {
        // getValue is dereferenced directly, so this throws if the LiveData holds no NavController
        // yet. Call it only on a started activity.
        return main.navControllerLiveData.getValue().getCurrentDestination().getId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String started() {
        Intent next = nextStarted();
        // Returns null when the app started nothing, which lets a test assert that an intent was
        // dropped. Otherwise it returns the explicit component's class name.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The FM page the pager shows. */
    private static FmSetStyleFragment fmPage(ExploreFragment explore) {
        // Attached FM pages that are not resumed are skipped and the first resumed match is
        // returned. If none is resumed, the test fails with an AssertionError instead of returning
        // null.
        for (Fragment f : explore.getChildFragmentManager().getFragments()) {
            if (f instanceof FmSetStyleFragment && f.isResumed()) return (FmSetStyleFragment) f;
        }
        throw new AssertionError("no FM page shown");
    }

    @Test
    public void tabsShowTheirContent() {
        MainActivity main = startMain();
        assertEquals(R.id.mobile_explore, main.navView.getSelectedItemId());
        assertEquals(R.id.explore_fragment, destination(main));
        assertEquals("电台", text(main.getWindow().getDecorView(), R.id.left_title));
        // no launch pop-up on a first open
        assertNull(ShadowDialog.getLatestDialog());

        // Tapping the right title has the same effect as choosing the VIP item in the bottom bar:
        // both the item and the destination change. Signed out, the tab's header shows its sign-in
        // text.
        click(main, R.id.right_title);
        assertEquals(R.id.mobile_vip, main.navView.getSelectedItemId());
        assertEquals(R.id.navigation_vip, destination(main));
        assertEquals("登录 / 注册", text(main.getWindow().getDecorView(), R.id.text_vip));

        // Returning to explore is confirmed by finding the wheel picker in the view hierarchy
        // again.
        click(main, R.id.mobile_explore);
        assertEquals(R.id.explore_fragment, destination(main));
        assertNotNull(main.findViewById(R.id.wheel_picker));
    }

    @Test
    public void backAndReselectInsideATab() {
        MainActivity main = startMain();
        click(main, R.id.mobile_vip);
        click(main, R.id.btn_downloaded);
        // Each settle after a navigation step lets the fragment transaction complete before the
        // destination and the bar's visibility are read.
        settle(300);
        assertEquals(R.id.download_fragment, destination(main));
        // pages under a tab's first page hide the bottom navigation
        assertEquals(View.GONE, main.navViewLayout.getVisibility());
        main.onBackPressed();
        settle(300);
        assertEquals(R.id.navigation_vip, destination(main));
        assertEquals(View.VISIBLE, main.navViewLayout.getVisibility());

        click(main, R.id.btn_downloaded);
        settle(300);
        // reselecting the tab takes it back to its first page
        main.navView.setSelectedItemId(R.id.mobile_vip);
        settle(300);
        assertEquals(R.id.navigation_vip, destination(main));

        // back on a tab's first page moves the app to the background, also with the player
        // panel dragged down to its collapsed bar (its slide moves on each frame the screen draws)
        main.panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // Each poll calls computeScroll itself to advance the slide. The wait ends once the panel
        // reports COLLAPSED, so back is pressed with the panel at rest.
        waitFor(() -> {
            main.panelLayout.computeScroll();
            return main.panelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED;
        });
        main.onBackPressed();
        // On the first page, back ends the activity rather than popping a destination, which
        // isFinishing reports.
        assertTrue(main.isFinishing());
    }

    @Test
    public void intentActions() {
        MainActivity main = startMain();
        // The action is accepted in two forms: set on the intent itself and, on the next call,
        // carried as a string in an "action" extra.
        main.onNewIntent(new Intent("action.ease.flow"));
        assertEquals(FlowActivity.class.getName(), started());
        main.onNewIntent(new Intent().putExtra("action", "action.ease.flow"));
        assertEquals(FlowActivity.class.getName(), started());

        // the report needs an account: signed out the intent is dropped
        main.onNewIntent(new Intent("action.ease.report"));
        assertNull(started());
        // the shell has no sleep or relax tab (older five-tab ids): the tab stays
        main.onNewIntent(new Intent("action.ease.sleep"));
        main.onNewIntent(new Intent("action.ease.relax"));
        assertEquals(R.id.mobile_explore, main.navView.getSelectedItemId());

        // After signing in, the same report intent starts ReportActivity. Launching it from that
        // intent checks that the screen can be built from what the shell passed.
        signIn("13800000801");
        main.onNewIntent(new Intent("action.ease.report"));
        Intent report = nextStarted();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        launch(ReportActivity.class, report);
    }
}
