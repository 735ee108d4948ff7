/*
 * Tests the explore tab's FM radio pages and the main screen's sliding mini player, with the
 * player services bound by hand. startWithPlayer registers a local broadcast receiver that logs
 * each play-state and meta change into reports and voicesPlayed, then binds the services and opens
 * MainActivity. Helpers find the explore fragment and its resumed FM page, pick a tab on the
 * endless strip, draw frames until the panel settles, and pause the radio. pauseAndClose stops
 * playback and ends the single opened MainActivity after every test.
 */
package cn.seltador.ease.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.BackgroundMusicPlaybackService;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import cn.seltador.ease.ui.playlist.PlaylistGridFragment;
import cn.seltador.ease.ui.recent.RecentFragment;
import cn.seltador.ease.ui.wallpaper.WallPaperPickActivity;

import app.util2.MusicPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The FM radio in the explore tab and the shell's mini player panel, with the player service bound. */
public class FmJobsTest extends AppTestBase {

    /**
     * What the player told the app while the test ran: its state reports (the broadcasts its pages
     * follow: voice id and whether it plays) and, for each report of a voice playing, the voice
     * object of the track it held then, when that is the one reported. A clip ends at once here, so
     * the radio moves on as fast as the machine allows: its checks read these records, not the
     * player at one instant. (Not the queue the player publishes: a LiveData post left pending when
     * a test ends is dropped with the main looper's queue, and that LiveData posts no more.)
     */
    private final List<Intent> reports = new ArrayList<>();
    /**
     * Voice objects held by identity; played compares them with == against the page's playlist
     * items.
     */
    private final List<VoiceContent> voicesPlayed = new ArrayList<>();
    /**
     * Bound in startWithPlayer; pauses reads its loadingTrack.
     */
    private MusicPlaybackService playback;

    /** Android connects a bound service to its client; Robolectric has to be handed the real binders. */
    private MainActivity startWithPlayer() {
        // Both the play-state and the meta-change actions are heard.
        IntentFilter filter = new IntentFilter("cn.seltador.ease.playstatechanged");
        filter.addAction("cn.seltador.ease.metachanged");
        // Registered before the services bind and the main screen opens, so the first reports are
        // not missed.
        LocalBroadcastManager.getInstance(context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reports.add(intent);
                MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
                // A voice is recorded only when the report says playing and the player's current
                // track has the reported id, so a report about a track that has already been
                // replaced adds nothing.
                if (intent.getBooleanExtra("playing", false) && track != null
                        && track.contentId == intent.getLongExtra("id", -1)) {
                    voicesPlayed.add(track.voiceContent);
                }
            }
        }, filter);
        // get unwraps the bound playback service; the background service is bound but not kept.
        playback = bindService(MusicPlaybackService.class).get();
        bindService(BackgroundMusicPlaybackService.class);
        return open();
    }

    /**
     * Static, so the teardown reaches the activity opened by either open or startWithPlayer.
     */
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
        // togglePlayback flips between play and pause, so it is called only while playing, and the
        // wait lets the pause take effect.
        if (MusicPlayer.isPlaying()) MusicPlayer.togglePlayback();
        waitFor(() -> !MusicPlayer.isPlaying());
        // A new Instrumentation drives pause, stop and destroy on the opened activity, in the
        // order Android uses.
        Instrumentation android = new Instrumentation();
        android.callActivityOnPause(opened);
        android.callActivityOnStop(opened);
        android.callActivityOnDestroy(opened);
        opened.exploreViewModel.tabIndex.setValue(null);
    }

    /** Draws frames, as a device's screen does (the panel slides as it is drawn), until the panel rests in the state. */
    private static void panelSettles(MainActivity main, PanelState state) {
        // The bitmap only gives draw a target; each draw inside the wait lets the panel move its
        // slide forward.
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            main.getWindow().getDecorView().draw(canvas);
            return main.panelLayout.getPanelState() == state;
        });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Null when nothing has been started since the last call.
     */
    private static String started() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static ExploreFragment explore(MainActivity main) {
        // The explore fragment is the primary navigation fragment of the main screen's primary
        // navigation fragment, so this works only while the explore tab is the one shown.
        return (ExploreFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The FM page the pager shows. */
    private static FmSetStyleFragment fmPage(ExploreFragment explore) {
        for (Fragment f : explore.getChildFragmentManager().getFragments()) {
            // Only a resumed FM page counts, since the pager keeps neighbouring pages created but
            // not resumed; null when none is resumed.
            if (f instanceof FmSetStyleFragment && f.isResumed()) return (FmSetStyleFragment) f;
        }
        return null;
    }

    @Test
    public void miniPlayerPanel() {
        MainActivity main = startWithPlayer();
        waitFor(MusicPlayer::isPlaying);
        click(main, R.id.mobile_vip);
        // A fixed half-second settle after the tab switch gives the bar time to update.
        settle(500);
        View bar = main.findViewById(R.id.bottom_action_bar_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // the bar names the reader of a voice the player played (the radio may be on the next one)
        String reader = text(main.getWindow().getDecorView(), R.id.bottom_action_bar_line_two);
        // Every voice played is accepted, and the reader name serves as the failure message.
        assertTrue(reader, voicesPlayed.stream().anyMatch(voice -> reader.equals(voice.getArtistName())));

        bar.performClick();
        panelSettles(main, PanelState.EXPANDED);
        // An expanded panel hides the bottom navigation.
        assertEquals(View.GONE, main.navView.getVisibility());

        // Back takes the panel to HIDDEN, and both the navigation and the bar come back.
        main.onBackPressed();
        panelSettles(main, PanelState.HIDDEN);
        assertEquals(View.VISIBLE, main.navView.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());

        // coming home (as the settings screen sends after a logout) closes an open player
        bar.performClick();
        panelSettles(main, PanelState.EXPANDED);
        // onNewIntent is called directly with the home action, as the intent would reach the
        // running activity.
        main.onNewIntent(new Intent("action.ease.home"));
        panelSettles(main, PanelState.HIDDEN);
        // The home intent must also set the home model's loading flag.
        assertTrue(main.homeViewModel.loadingFlag.getValue());
    }

    /**
     * Whether the player reported playing an item that the page's tag loaded (from the index on:
     * each item the page's model fetched from the server).
     */
    private boolean played(FmSetStyleFragment page, int from) {
        List<VoiceContent> items = page.viewModel.playlist.getValue();
        // The sublist begins at from, clamped to the size, so an index past the end yields an
        // empty list and false. Items are matched by identity, which ties a played voice to this
        // page's own load. Example: with 3 items loaded, played(page, 3) turns true only once an
        // item fetched after them has played.
        return items.subList(Math.min(from, items.size()), items.size()).stream()
                .anyMatch(item -> voicesPlayed.stream().anyMatch(voice -> voice == item));
    }

    /** The page shows the title of its current item. */
    private static void showsItsItem(FmSetStyleFragment page) {
        // The page must show the title of the model's current item.
        assertEquals(page.viewModel.currentContent.getValue().getTitle(), text(page.getView(), R.id.media_title));
    }

    /**
     * Taps the page's play button until the radio rests paused: two seconds without a report, not
     * playing and not loading its next item. A tap while the radio fetches or opens its next item
     * (a clip ends at once here) is overtaken by that item's play, so the button is tapped again
     * once the radio plays.
     */
    private void pauses(FmSetStyleFragment page) {
        // Gives up after 60 seconds of taps and waits.
        long end = System.currentTimeMillis() + 60_000;
        // seen starts at -1, so the first poll always records a time; since holds the moment the
        // report count last changed.
        int[] seen = {-1};
        long[] since = {0};
        while (System.currentTimeMillis() < end) {
            // Taps only while playing, because the button toggles and a tap while paused would
            // start the radio again.
            if (MusicPlayer.isPlaying()) page.getView().findViewById(R.id.action_button_play).performClick();
            waitFor(() -> {
                if (reports.size() != seen[0]) {
                    seen[0] = reports.size();
                    since[0] = System.currentTimeMillis();
                }
                // The wait ends when the radio plays again and needs another tap, or after 2000 ms
                // with no new report while no track loads. Example: with the last report at 0.1 s
                // and no load, the wait ends at 2.1 s.
                return MusicPlayer.isPlaying()
                        || System.currentTimeMillis() - since[0] >= 2000 && !playback.loadingTrack;
            });
            if (!MusicPlayer.isPlaying()) return;
        }
        throw new AssertionError("the play button does not pause the radio");
    }

    @Test
    public void fmTagsLoadAndPlay() {
        MainActivity main = startWithPlayer();
        ExploreFragment explore = explore(main);
        FmSetStyleFragment page = fmPage(explore);
        // The FM page uses the explore view model as its player model.
        assertSame(main.exploreViewModel, page.playerViewModel);
        // The page shown first carries the recommend tag.
        assertEquals("fmRecommend", page.tagCode);
        // Index 0, so any item of this page's load counts.
        waitFor(() -> played(page, 0));
        showsItsItem(page);

        // A page that plays the voice the player holds leaves it as it is (the app's rule, whatever
        // tag the voice came from), and the radio goes on with the tag it had: the radio is paused
        // on a voice outside the music tag (108 and 109 in the stand-in's catalogue) first.
        pauses(page);
        while (MusicPlayer.getCurrentContentId() == 108 || MusicPlayer.getCurrentContentId() == 109) {
            // loaded marks where the next fetch's items will begin, so played(page, loaded) shows
            // that the tap brought a new item.
            int loaded = page.viewModel.playlist.getValue().size();
            page.getView().findViewById(R.id.fm_next).performClick();
            waitFor(() -> played(page, loaded));
            pauses(page);
        }

        // pick the music tag in the tab strip
        pickTab(main, "音乐");
        // Waits until the resumed FM page is the music tag's page.
        waitFor(() -> fmPage(explore) != null && "fmMusic".equals(fmPage(explore).tagCode));
        FmSetStyleFragment music = fmPage(explore);
        // the tag's items play: its first, then the next the radio fetches for the same tag
        waitFor(() -> played(music, 1));
        showsItsItem(music);

        // the play button pauses; next brings another item of the tag and plays it
        pauses(music);
        // Items from this index on come only from the fetch the next button causes.
        int loaded = music.viewModel.playlist.getValue().size();
        music.getView().findViewById(R.id.fm_next).performClick();
        waitFor(() -> played(music, loaded));
        showsItsItem(music);

        // the custom style's cover opens the wallpaper picker
        music.getView().findViewById(R.id.sound_cover_set).performClick();
        // The picker screen's class name must be the next started screen.
        assertEquals(WallPaperPickActivity.class.getName(), started());
    }

    /**
     * Taps the tab of this name nearest the middle of the endless strip, once the strip and the
     * pager rest (as they do before a user's tap; the strip selects the tab it stops on).
     */
    private static void pickTab(MainActivity main, String name) {
        RecyclerView tabs = main.findViewById(R.id.wheel_picker);
        ExploreFragment explore = explore(main);
        // The strip and the pager must both be idle, since the strip selects whichever tab it
        // stops on.
        waitFor(() -> !tabs.getLayoutManager().isSmoothScrolling() && tabs.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && explore.pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        View nearest = null;
        // The strip repeats its tabs, so several children can share the name; the one whose left
        // edge is nearest the strip's centre wins. Example: on a 720-wide strip, tabs at left 300
        // and 900 are 60 and 540 from the centre, so the first is tapped.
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
        // True only when a resumed child of the given type exists.
        for (Fragment f : explore.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return true;
        }
        return false;
    }

    @Test
    public void lastTabsAreRecentAndFavourites() {
        // open, not startWithPlayer: this test needs no player.
        MainActivity main = open();
        ExploreFragment explore = explore(main);
        // The more arrow is visible while an earlier tab is picked.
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
