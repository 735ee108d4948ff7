/*
 * Drives MainActivity through its share flows: the Me tab's app share, the explore radio's FM
 * share, the share pop-up on a locked track, trial unlocking by share, and the aha screen after a
 * listen. Each test gets the device id set in @Before. Tests that need the player bind both
 * playback services before the activity starts. Every wait goes through waitFor, which advances
 * the main looper in step with wall time. Helpers find fragments recursively, tap grid cells by
 * their title and read the chooser intent that was started. @After undoes player, session,
 * debouncer and restrict state so one test leaves nothing for the next.
 */
package cn.seltador.ease.ui.aha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import app.common.state.PlantRepository;
import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util2.BackgroundMusicController;
import app.util2.ClickDebouncer;
import app.util2.MusicPlayer;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.BackgroundMusicPlaybackService;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.explore.ExploreFragment;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import cn.seltador.ease.ui.plant.PlantFragment;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.ui.player.ShareLinkSheetFragment;
import cn.seltador.ease.ui.player.SharePopDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** The share sheets and the share pop-up, from MainActivity against the backend stand-in. */
public class ShareJobsTest extends AppTestBase {
    /**
     * Every service that startWithPlayer binds, kept so that stopPlayer can destroy each one after
     * the test.
     */
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /** A device the app's A/B split gives the QQ and Qzone share channels (and no download-page links). */
    static final String QQ_CHANNELS_DEVICE = "5a4e00000000000f";

    @Before
    public void device() {
        // Writes the device id into secure settings before each test, so any code that reads
        // android_id sees QQ_CHANNELS_DEVICE from the start.
        Settings.Secure.putString(context().getContentResolver(), "android_id", QQ_CHANNELS_DEVICE);
    }

    /** Android connects a bound service to its client; Robolectric has to be handed the real binders. */
    MainActivity startWithPlayer() {
        // Both services are bound before startMain, and each controller is recorded so that
        // stopPlayer can destroy it later.
        for (Class<? extends Service> type : List.of(MusicPlaybackService.class, BackgroundMusicPlaybackService.class)) {
            services.add(bindService(type));
        }
        return startMain();
    }

    /**
     * As AppTestBase.waitFor, but the main looper's clock keeps pace with real time on a slow
     * machine: the player plays its clips in real time, and the screens have to keep up.
     */
    protected static void waitFor(java.util.function.BooleanSupplier done) {
        // An overall deadline of 30 seconds; if the condition has not held by then, the test fails
        // with an AssertionError.
        long end = System.currentTimeMillis() + 30_000;
        long last = System.currentTimeMillis();
        while (!done.getAsBoolean()) {
            long now = System.currentTimeMillis();
            if (now > end) throw new AssertionError("timed out waiting");
            // Advances the looper by the wall time since the last pass, clamped to 20 to 500 ms. A
            // 5 ms gap still advances 20 ms, and a 2 s stall advances only 500 ms, so timers
            // neither stall nor jump far ahead.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(Math.min(Math.max(now - last, 20), 500), java.util.concurrent.TimeUnit.MILLISECONDS);
            last = now;
            try {
                // The 20 ms sleep gives background threads time to post their results before the
                // condition is checked again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Once the condition holds, one last idle runs the tasks due now, so callers continue on a
        // settled main looper.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Lets the screen draw frames, as a device does, until done holds: the panel slides as it is drawn. */
    static void drawUntil(MainActivity main, java.util.function.BooleanSupplier done) {
        // A 720x1280 canvas backed by a bitmap stands in for the screen. Drawing the decor view
        // into it on every poll runs the draw passes that move the panel.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            main.getWindow().getDecorView().draw(canvas);
            return done.getAsBoolean();
        });
    }

    /**
     * As when the app's process ends: Android disconnects the app before it ends the service (the
     * screens left would ask an ended player); the user and A/B group do not carry into the next test.
     */
    @After
    public void stopPlayer() {
        // A screen left resumed would take the next test's aha signal.
        for (android.app.Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            // Drives each resumed activity to paused through the instrumentation, without
            // finishing it.
            ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
        }
        // These static references are cleared before the services are destroyed, so no screen can
        // reach a player that is ending.
        MusicPlayer.service = null;
        BackgroundMusicController.service = null;
        services.forEach(ServiceController::destroy);
        // Logout runs only when a user is logged in, so tests that never signed in skip it.
        if (UserSession.getInstance().isLoggedIn()) UserSession.getInstance().logout();
        // The next test's clock starts anew: an old last tap would make its first taps look rapid.
        ClickDebouncer.lastClickTime = 0;
        // Only a restrict that trialsLocked flipped is republished, with payShowed set back to
        // false. A null or untouched restrict is left as it is.
        Restrict restrict = RestrictRepository.getInstance().restrict.getValue();
        if (restrict != null && restrict.payShowed) {
            restrict.payShowed = false;
            RestrictRepository.getInstance().publishRestrict(restrict);
        }
    }

    /** The first fragment of the type anywhere under the activity, once it is there. */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // A one-slot array carries the match out of the lambda, because a lambda can capture only
        // effectively final locals.
        Object[] found = new Object[1];
        // The assignment inside the condition keeps each attempt's result, and polling goes on
        // until a fragment of the type shows up.
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f;
            // Depth-first: a fragment's children are searched right after it, before its later
            // siblings. Child managers of fragments that are not added are skipped.
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Taps the channel of the sheet's grid that shows the name. */
    static void channel(Fragment sheet, String name) {
        // Needs the sheet's view to exist, with a RecyclerView under id list whose cells each hold
        // a title view.
        RecyclerView list = sheet.getView().findViewById(R.id.list);
        View[] cell = new View[1];
        waitFor(() -> {
            // Only the attached children are scanned, so a channel is found only once its cell is
            // laid out. If several cells match, the last one wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.title);
                // contentEquals compares the CharSequence title with the name without converting
                // it to a String first.
                if (name.contentEquals(t.getText())) cell[0] = list.getChildAt(i);
            }
            return cell[0] != null;
        });
        // performClick runs the cell's click listener directly, without a touch event.
        cell[0].performClick();
    }

    /** The text the app handed to the system share chooser it started. */
    static String chooserText() {
        Intent[] next = new Intent[1];
        // Polls until some intent has been started, and keeps that intent.
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_CHOOSER, next[0].getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the shared text is that
        // intent's EXTRA_TEXT.
        Intent send = next[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The Me tab's "share app" opens the app's share sheet; WeChat is not here, the link goes to the chooser. */
    @Test
    public void shareAppFromMeTab() {
        MainActivity main = startMain();
        // Switches to the Me tab. The settle gives its screen time to come up before the share
        // button is clicked.
        main.navView.setSelectedItemId(R.id.mobile_vip);
        settle(300);
        click(main, R.id.set_share_app);
        cn.seltador.ease.ui.me.ShareLinkSheetFragment sheet = find(main, cn.seltador.ease.ui.me.ShareLinkSheetFragment.class);
        settle(300);

        // WeChat is not installed, so this tap only shows a toast and leaves the sheet open, which
        // the later tap on the same sheet depends on.
        channel(sheet, "微信");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未安装微信，无法分享", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isAdded());

        channel(sheet, "更多");
        // The "more" channel hands the download link to the system chooser.
        assertTrue(chooserText().contains("https://h5.share.example/download?from=app"));
    }

    /**
     * The explore tab's radio, playing: it starts by itself on the voice it fetches at the first
     * start; a later MainActivity in the same process finds that voice loaded and waits for a tap,
     * on the play/pause button where the player holds that voice already, else on the page's play.
     */
    static FmSetStyleFragment playRadio(MainActivity main) {
        FmSetStyleFragment page = find(main, FmSetStyleFragment.class);
        // A 2 s grace period. The wait ends as soon as the player plays, or after 2 s once the
        // service and the current voice exist, which covers later starts that wait for a tap.
        long end = System.currentTimeMillis() + 2_000;
        waitFor(() -> MusicPlayer.service != null && page.viewModel.currentContent.getValue() != null
                && (MusicPlayer.isPlaying() || System.currentTimeMillis() > end));
        // The player may finish restoring its queue just after the check, so the control is chosen
        // again when a tap has not made it play.
        for (int tap = 0; !MusicPlayer.isPlaying(); tap++) {
            if (tap == 3) throw new AssertionError("the radio does not play");
            // When the player already holds this page's voice, the play/pause toggle resumes it;
            // otherwise the page's own play button loads and starts the voice.
            if (MusicPlayer.getCurrentContentId() == page.viewModel.getContentId()) {
                page.playPauseProgressButton.getPlayPauseButton().performClick();
            } else {
                page.playButton.performClick();
            }
            // Each tap gets up to 10 s to start playback. Three taps without playback fail the
            // helper.
            long until = System.currentTimeMillis() + 10_000;
            waitFor(() -> MusicPlayer.isPlaying() || System.currentTimeMillis() > until);
        }
        return page;
    }

    /**
     * The explore tab's share button shares the FM item that plays: WeChat and QQ are not on
     * this device (the app says so), the link goes to the system chooser with the item's title.
     */
    @Test
    public void shareFmItem() {
        MainActivity main = startWithPlayer();
        FmSetStyleFragment page = playRadio(main);
        ExploreFragment explore = find(main, ExploreFragment.class);
        // The radio moves on as a voice ends: the voice is read and the share tapped in one go.
        VoiceContent playing = page.viewModel.currentContent.getValue();
        // The explore share button opens the sheet for the current item, and the sheet's voice
        // must be the one read just before the tap.
        explore.exploreMoreView.performClick();
        ShareLinkSheetFragment sheet = find(main, ShareLinkSheetFragment.class);
        assertEquals(playing.id, sheet.voiceContent.id);
        settle(300);

        // Each missing-app tap waits for its own toast text, so the QQ toast cannot satisfy the
        // WeChat wait that follows.
        channel(sheet, "QQ");
        waitFor(() -> "未安装QQ，无法分享".equals(ShadowToast.getTextOfLatestToast()));
        channel(sheet, "朋友圈");
        waitFor(() -> "未安装微信，无法分享".equals(ShadowToast.getTextOfLatestToast()));

        channel(sheet, "更多");
        String text = chooserText();
        // The shared text opens with the item's share title and carries a link containing /media/
        // followed by the item's id.
        assertTrue(text.startsWith(playing.getShareTitle(true)));
        assertTrue(text.contains("/media/" + playing.id));
    }

    /** On the Me tab the mini player's bar opens the player panel. */
    static void openPanel(MainActivity main) {
        click(main, R.id.mobile_vip);
        // The bar is clicked only once it is visible.
        waitFor(() -> main.bottomActionBar.getVisibility() == View.VISIBLE);
        main.bottomActionBar.performClick();
        // drawUntil is used rather than waitFor, because the panel slides only while frames are
        // being drawn.
        drawUntil(main, () -> main.panelLayout.getPanelState() == PanelState.EXPANDED);
    }

    /** Back closes the panel (an open panel keeps asking the player for its progress after the test). */
    static void closePanel(MainActivity main) {
        // With the panel expanded, back is expected to hide it entirely rather than leave the
        // activity.
        main.onBackPressed();
        drawUntil(main, () -> main.panelLayout.getPanelState() == PanelState.HIDDEN);
    }

    /** The A/B group in which a non-member's locked voices play only their trial (the restrict's payShowed). */
    static void trialsLocked() {
        // The restrict arrives asynchronously, so the flag is set only after one exists.
        // stopPlayer sets the flag back after the test.
        waitFor(() -> RestrictRepository.getInstance().restrict.getValue() != null);
        Restrict restrict = RestrictRepository.getInstance().restrict.getValue();
        restrict.payShowed = true;
        // Publishing the same changed object again is what lets observers see payShowed turn true.
        RestrictRepository.getInstance().publishRestrict(restrict);
    }

    /** QQ, in a version that takes shares, on the device. */
    static void installQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.versionName = "8.9.0";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // Once the shadow package manager has this package, the QQ channel opens QQ instead of
        // showing the not-installed toast.
        Shadows.shadowOf(context().getPackageManager()).installPackage(qq);
    }

    /**
     * A non-member's locked track offers the share pop-up with the server's pop content; its
     * share button closes it and opens the share sheet for that track.
     */
    @Test
    public void sharePopOnLockedTrack() {
        // Each test signs in a different user, so server-side state such as unlocks and pops stays
        // apart between tests.
        signIn("13800000081");
        MainActivity main = startWithPlayer();
        // The player starting by itself shows that the restored queue is playing before the panel
        // opens.
        waitFor(MusicPlayer::isPlaying);
        openPanel(main);
        SharePopDialogFragment pop = find(main, SharePopDialogFragment.class);
        // The pop-up's media id ties together the server request check and the later sheet check
        // for the same track.
        long id = pop.media.id;
        waitFor(() -> pop.popViewModel.sharePop.getValue() != null);
        // At least one doPop request for this track proves that the pop content came from the
        // server.
        assertTrue(server.requests("POST /api/asset/media/prePlay/" + id + "/doPop") > 0);

        // The pop-up's share button, expected to dismiss the pop-up and open a sheet for the same
        // track without an unlock.
        pop.getView().findViewById(R.id.button_second_img).performClick();
        ShareLinkSheetFragment sheet = find(main, ShareLinkSheetFragment.class);
        assertEquals(id, sheet.voiceContent.id);
        assertFalse(sheet.unlockMedia);
        assertFalse(pop.isAdded());
        // Dismissing the sheet and closing the panel leaves no open panel polling the player after
        // the test.
        sheet.dismiss();
        closePanel(main);
    }

    /** The player's share button on the trial the radio stopped at: the sheet, and QQ taking the share. */
    ShareLinkSheetFragment shareTrialToQq(MainActivity main) {
        AudioPlayerFragment panel = find(main, AudioPlayerFragment.class);
        // The panel's current content must be loaded before its header share button has anything
        // to share.
        waitFor(() -> panel.playerViewModel.currentContent.getValue() != null);
        panel.headerBarShareButton.performClick();
        ShareLinkSheetFragment sheet = find(main, ShareLinkSheetFragment.class);
        assertEquals(MusicPlayer.getCurrentContentId(), sheet.voiceContent.id);
        settle(300);
        channel(sheet, "QQ");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        // With QQ installed, the tap starts an intent whose URI uses the mqqapi scheme instead of
        // showing a toast.
        assertEquals("mqqapi", next[0].getData().getScheme());
        // The sheet is returned so that callers can check its unlockMedia flag and wait for it to
        // close.
        return sheet;
    }

    /** Without the server's leave a share of a trial unlocks nothing. */
    @Test
    public void trialShareUnlocksNothingByDefault() {
        installQq();
        signIn("13800000082");
        trialsLocked();
        MainActivity main = startWithPlayer();
        // Waits until the player rests on a trial track and has stopped playing it.
        waitFor(() -> MusicPlayer.getCurrentContent().isTrial() && !MusicPlayer.isPlaying());
        long id = MusicPlayer.getCurrentContentId();
        openPanel(main);
        AudioPlayerFragment panel = find(main, AudioPlayerFragment.class);
        // The panel asks the server whether this track may be unlocked. With no allowUnlock for
        // this user, sharePopup stays hidden.
        waitFor(() -> server.requests("POST /api/unlockMedia/isAllow/" + id) > 0);
        settle(300);
        assertEquals(View.GONE, panel.sharePopup.getVisibility());

        ShareLinkSheetFragment sheet = shareTrialToQq(main);
        assertFalse(sheet.unlockMedia);
        waitFor(() -> !sheet.isAdded());
        // The server records no unlock for this user and track, even though the share itself went
        // to QQ.
        assertNull(server.unlockedUntil("13800000082", id));
        closePanel(main);
    }

    /** The server lets the user unlock the trial by sharing it: the share unlocks it for a day. */
    @Test
    public void trialShareUnlocksWhatTheServerAllows() {
        installQq();
        // Unlock is allowed for every id from 101 through 110, so whichever of them the player
        // stops on qualifies.
        for (long id = 101; id <= 110; id++) server.allowUnlock("13800000083", id);
        signIn("13800000083");
        trialsLocked();
        MainActivity main = startWithPlayer();
        waitFor(() -> MusicPlayer.getCurrentContent().isTrial() && !MusicPlayer.isPlaying());
        long id = MusicPlayer.getCurrentContentId();
        openPanel(main);
        AudioPlayerFragment panel = find(main, AudioPlayerFragment.class);
        waitFor(() -> panel.sharePopup.getVisibility() == View.VISIBLE);

        ShareLinkSheetFragment sheet = shareTrialToQq(main);
        assertTrue(sheet.unlockMedia);
        waitFor(() -> !sheet.isAdded());
        // The unlock's end time, as the server holds it, lies in the future.
        assertTrue(server.unlockedUntil("13800000083", id) > System.currentTimeMillis());
        closePanel(main);
    }

    /**
     * A track the server has an aha moment for, heard to its end, opens the aha screen with
     * its share card; watering the plant there grows it a level.
     */
    @Test
    public void ahaAfterListenGrowsPlant() {
        // An aha moment is offered for ids 101 through 110, so the track the radio plays to its
        // end has one.
        for (long id = 101; id <= 110; id++) server.offerAha(id);
        // A member: no share pop-up over the screen holds the aha screen back.
        signIn("13800000084");
        server.grantVip("13800000084", 30);
        playRadio(startWithPlayer());
        Intent[] next = new Intent[1];
        // Robolectric records started activities without creating them, so the test waits for the
        // AhaActivity intent and then launches it itself.
        waitFor(() -> (next[0] = nextStarted()) != null && new ComponentName(context(), AhaActivity.class).equals(next[0].getComponent()));
        AhaActivity aha = launch(AhaActivity.class, next[0]);
        PlantFragment plant = find(aha, PlantFragment.class);
        // The three drops, tapped (the screen waters those left untapped by itself after a while).
        for (int drop : new int[] {R.id.drop1, R.id.drop2, R.id.drop3}) {
            View view = plant.getView().findViewById(drop);
            // A drop that is no longer clickable is skipped rather than tapped.
            if (view.isClickable()) view.performClick();
        }
        waitFor(() -> aha.findViewById(R.id.aha_card_layout).getVisibility() == View.VISIBLE);
        // The repository's level 1 is shown as "Level 2": the label reads one above the stored
        // level.
        waitFor(() -> PlantRepository.getInstance().plantData.getValue().level == 1);
        assertEquals("Level 2", plant.levelText.getText().toString());
    }
}
