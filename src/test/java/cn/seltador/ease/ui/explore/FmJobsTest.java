package cn.seltador.ease.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.BackgroundMusicPlaybackService;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import cn.seltador.ease.ui.playlist.PlaylistGridFragment;
import cn.seltador.ease.ui.recent.RecentFragment;
import cn.seltador.ease.ui.wallpaper.WallPaperPickActivity;

import app.util2.MusicPlayer;

import org.junit.After;
import org.junit.Test;

/** Job C4 (FM radio in the explore tab) and the shell's mini player panel (C0), with the player service bound. */
public class FmJobsTest extends AppTestBase {

    /** Android connects a bound service to its client; Robolectric has to be handed the real binders. */
    private static MainActivity startWithPlayer() {
        bindService(MusicPlaybackService.class);
        bindService(BackgroundMusicPlaybackService.class);
        return open();
    }

    private static MainActivity opened;

    private static MainActivity open() {
        return opened = startMain();
    }

    /**
     * The listener pauses before leaving, so no FM channel plays on into the next test. A device's
     * process holds one MainActivity; here each test's would stay and its explore tab follow the
     * app-wide tab choice of the next, so it is ended as Android ends it, and the next test starts
     * on the first tab, as a new process does.
     */
    @After
    public void pauseAndClose() {
        if (MusicPlayer.isPlaying()) MusicPlayer.togglePlayback();
        waitFor(() -> !MusicPlayer.isPlaying());
        Instrumentation android = new Instrumentation();
        android.callActivityOnPause(opened);
        android.callActivityOnStop(opened);
        android.callActivityOnDestroy(opened);
        opened.exploreViewModel.tabIndex.setValue(null);
    }

    /** Draws frames, as a device's screen does (the panel slides as it is drawn), until the panel rests in the state. */
    private static void panelSettles(MainActivity main, PanelState state) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            main.getWindow().getDecorView().draw(canvas);
            return main.panelLayout.getPanelState() == state;
        });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String started() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static ExploreFragment explore(MainActivity main) {
        return (ExploreFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The FM page the pager shows. */
    private static FmSetStyleFragment fmPage(ExploreFragment explore) {
        for (Fragment f : explore.getChildFragmentManager().getFragments()) {
            if (f instanceof FmSetStyleFragment && f.isResumed()) return (FmSetStyleFragment) f;
        }
        return null;
    }

    @Test
    public void miniPlayerPanel() {
        MainActivity main = startWithPlayer();
        waitFor(MusicPlayer::isPlaying);
        click(main, R.id.mobile_vip);
        settle(500);
        View bar = main.findViewById(R.id.bottom_action_bar_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(MusicPlayer.getTrackName(), text(main.getWindow().getDecorView(), R.id.bottom_action_bar_line_two));

        bar.performClick();
        panelSettles(main, PanelState.EXPANDED);
        assertEquals(View.GONE, main.navView.getVisibility());

        main.onBackPressed();
        panelSettles(main, PanelState.HIDDEN);
        assertEquals(View.VISIBLE, main.navView.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());

        // coming home (as the settings screen sends after a logout) closes an open player
        bar.performClick();
        panelSettles(main, PanelState.EXPANDED);
        main.onNewIntent(new Intent("action.ease.home"));
        panelSettles(main, PanelState.HIDDEN);
        assertTrue(main.homeViewModel.loadingFlag.getValue());
    }

    /** The page's item, from the server, is what the player plays, and its title shows. */
    private static boolean playing(FmSetStyleFragment page) {
        VoiceContent item = page == null ? null : page.viewModel.currentContent.getValue();
        return item != null && MusicPlayer.isPlaying() && MusicPlayer.getCurrentContentId() == item.id
                && page.tagCode.equals(MusicPlayer.getCurrentTrack().trackName)
                && item.getTitle().equals(text(page.getView(), R.id.media_title));
    }

    @Test
    public void fmTagsLoadAndPlay() {
        MainActivity main = startWithPlayer();
        ExploreFragment explore = explore(main);
        FmSetStyleFragment page = fmPage(explore);
        assertSame(main.exploreViewModel, page.playerViewModel);
        assertEquals("fmRecommend", page.tagCode);
        waitFor(() -> playing(page));

        // pick the music tag in the tab strip
        pickTab(main, "音乐");
        waitFor(() -> playing(fmPage(explore)) && "fmMusic".equals(fmPage(explore).tagCode));
        FmSetStyleFragment music = fmPage(explore);

        // the play button pauses; next brings another item of the tag and plays it
        music.getView().findViewById(R.id.action_button_play).performClick();
        waitFor(() -> !MusicPlayer.isPlaying());
        long paused = music.viewModel.currentContent.getValue().id;
        music.getView().findViewById(R.id.fm_next).performClick();
        waitFor(() -> music.viewModel.currentContent.getValue().id != paused && playing(music));

        // the custom style's cover opens the wallpaper picker
        music.getView().findViewById(R.id.sound_cover_set).performClick();
        assertEquals(WallPaperPickActivity.class.getName(), started());
    }

    /**
     * Taps the tab of this name nearest the middle of the endless strip, once the strip and the
     * pager rest (as they do before a user's tap; the strip selects the tab it stops on).
     */
    private static void pickTab(MainActivity main, String name) {
        RecyclerView tabs = main.findViewById(R.id.wheel_picker);
        ExploreFragment explore = explore(main);
        waitFor(() -> !tabs.getLayoutManager().isSmoothScrolling() && tabs.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && explore.pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        View nearest = null;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (name.equals(text(tab, R.id.dot_indicator)) && (nearest == null
                    || Math.abs(tab.getLeft() - tabs.getWidth() / 2) < Math.abs(nearest.getLeft() - tabs.getWidth() / 2))) {
                nearest = tab;
            }
        }
        nearest.performClick();
    }

    private static boolean shows(ExploreFragment explore, Class<? extends Fragment> type) {
        for (Fragment f : explore.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return true;
        }
        return false;
    }

    @Test
    public void lastTabsAreRecentAndFavourites() {
        MainActivity main = open();
        ExploreFragment explore = explore(main);
        assertEquals(View.VISIBLE, explore.exploreMoreView.getVisibility());
        pickTab(main, "最近播放");
        waitFor(() -> shows(explore, RecentFragment.class));
        // the last two tabs hide the "more" arrow
        assertEquals(View.INVISIBLE, explore.exploreMoreView.getVisibility());
        pickTab(main, "我的收藏");
        waitFor(() -> shows(explore, PlaylistGridFragment.class));
        assertEquals(View.INVISIBLE, explore.exploreMoreView.getVisibility());
    }
}
