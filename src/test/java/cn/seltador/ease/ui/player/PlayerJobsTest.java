/*
 * Robolectric tests that drive the voice player the way a user reaches it: MainActivity's explore
 * search, an album's page in SearchActivity, then the player panel, queue sheet, sleep timer,
 * picker and MusicPlaybackService. openAlbum must run first in each test, since it creates the
 * service and puts it in the static services map that deliverCommands and later tests read. State
 * is shared through static singletons (MusicPlayer, the repositories) and the stub server. hold
 * polls without running the main looper, so play states can be read before a voice ends; waitFor
 * and settle let the looper run.
 */
package cn.seltador.ease.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.RestrictRepository;
import app.common.state.SleepTimerRepository;
import app.util2.MusicPlayer;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.data.SleepRecordRepository;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.storage.dao.SleepRecord;
import cn.seltador.ease.ui.search.SearchActivity;
import cn.seltador.ease.ui.search.SearchJobsTest;
import cn.seltador.ease.ui.search.picker.SearchPickerActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/**
 * The voice player and its service, reached from MainActivity:
 * the explore tab's search, an album found there, its episodes in the search screen's player panel.
 * The stand-in's clips play at once here (Robolectric's audio track takes data as fast as it
 * comes), so a voice ends as soon as the main looper runs; "playing" is read before it runs.
 */
public class PlayerJobsTest extends AppTestBase {
    /** A device the app's A/B split gives the explore tab's search button. */
    private static final String SEARCH_BUTTON_DEVICE = "e45e000000000001";

    /**
     * Keyed by the service class's name, the same name a start intent's component carries; a
     * second startService of one type replaces the earlier controller.
     */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /**
     * Android creates a service on the app's first start request; Robolectric leaves that to the test.
     */
    static <T extends Service> T startService(Class<T> type) {
        // bindService drives the service's creation, so the returned instance is live before any
        // command reaches it.
        ServiceController<T> controller = bindService(type);
        services.put(type.getName(), controller);
        return controller.get();
    }

    /** Hands each service the commands the app sent it with startService, as Android does. */
    static void deliverCommands() {
        Intent intent;
        // Each start request the app made is taken from Robolectric's queue once, so calling this
        // again only hands over newer commands.
        while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
            // Intents for services not started through startService are still taken from the queue
            // but go nowhere; the flags are 0 and the start id is 1.
            if (service != null) service.get().onStartCommand(intent, 0, 1);
        }
    }

    /** Waits for the app's background threads while the main looper's messages wait. */
    static void hold(BooleanSupplier done) {
        // A ten-second limit, checked every 10 ms, so a lost background result fails the test
        // rather than hanging it.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out holding");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * MainActivity (whose explore tab starts the radio), its search button, a search for the
     * album, then the album's page in the search screen; MainActivity pauses under it.
     */
    static SearchActivity openAlbum() {
        startService(MusicPlaybackService.class);
        // Set before MainActivity starts, so the A/B split reads this device id and the explore
        // tab shows its search button.
        Settings.Secure.putString(context().getContentResolver(), "android_id", SEARCH_BUTTON_DEVICE);
        MainActivity main = startMain();
        click(main, R.id.explore_search);
        // Done by hand before the search screen is built, so MainActivity is in the paused state
        // while SearchActivity runs.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        SearchActivity search = launch(SearchActivity.class, nextStarted());
        ((SearchView) search.findViewById(R.id.search_searchview)).setQuery("月光", true);
        row(search, "月光小镇").performClick();
        // The results list the album's episodes too: its page is waited for in their place.
        waitFor(() -> search.findViewById(R.id.search_searchview) == null);
        // The third episode's row appearing shows the album page has bound its list.
        row(search, "月光小镇·第三夜");
        return search;
    }

    /**
     * The panel is the fragment held in the player_fragment container of whichever activity is
     * given.
     */
    static AudioPlayerFragment panel(FragmentActivity activity) {
        return (AudioPlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.player_fragment);
    }

    /** The row of the screen's list that shows the text, once it is there. */
    static View row(Activity a, String text) {
        return SearchJobsTest.row(a, text);
    }

    /**
     * The row of the list that shows the text, once it is there. It is looked up again after the
     * wait's last run of the main looper, which may have bound the list's row views to other items.
     */
    static View row(java.util.function.Supplier<RecyclerView> lists, String text) {
        // Polls through waitFor until a bound row shows the text; a null list counts as not found.
        waitFor(() -> find(lists.get(), text) != null);
        return find(lists.get(), text);
    }

    private static View find(RecyclerView list, String text) {
        // Only the row views the list has attached are searched, so an item scrolled out of view
        // is not found.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (SearchJobsTest.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Play an episode, seek back in it, play and pause from the panel, then skip to the next. */
    @Test
    public void albumPlaysSeeksPausesAndSkips() {
        SearchActivity search = openAlbum();
        AudioPlayerFragment panel = panel(search);
        row(search, "月光小镇·第一夜").performClick();
        // Voice 103 is the first episode; it is waited for until it has stopped, since its clip
        // ends as soon as the looper runs.
        waitFor(() -> MusicPlayer.getCurrentContentId() == 103 && !MusicPlayer.isPlaying());
        settle(300);
        assertEquals("月光小镇·第一夜", panel.songTitleText.getText().toString());
        assertEquals("林静", panel.artistTitleText.getText().toString());
        // The clip ran to its end, so the position stands past a second.
        assertTrue(MusicPlayer.getPosition() > 1000);

        // The listener is called with fromUser true, as a drag to the start would; the new
        // position reads back at once without the looper running.
        panel.seekBarListener.onProgressChanged(panel.progressSeekBar, 0, true);
        assertEquals(0, MusicPlayer.getPosition());
        View play = panel.getView().findViewById(R.id.action_button_play);
        play.performClick();
        // Read straight after the click, before anything runs the looper and ends the voice.
        assertTrue(MusicPlayer.isPlaying());
        play.performClick();
        assertFalse(MusicPlayer.isPlaying());

        search.findViewById(R.id.play_all_button).performClick();
        // Play all queues the album's three episodes; hold keeps the looper still, so the first
        // voice is still playing when checked.
        hold(() -> MusicPlayer.getQueueSize() == 3 && MusicPlayer.isPlaying());
        panel.getView().findViewById(R.id.button_next).performClick();
        // The next button reaches the service as a start command, which only deliverCommands hands
        // over here.
        deliverCommands();
        hold(() -> MusicPlayer.getCurrentContentId() == 104 && MusicPlayer.isPlaying());
        // Paused before settle runs the looper, so the second episode is still current when its
        // title is read.
        play.performClick();
        settle(300);
        assertEquals("月光小镇·第二夜", panel.songTitleText.getText().toString());
    }

    /** The end of the queue: the last voice ends, playback pauses on it and the panel collapses. */
    @Test
    public void queueEndsOnItsLastVoice() {
        SearchActivity search = openAlbum();
        click(search, R.id.play_all_button);
        // 105 is the last of the three queued voices; it ending leaves the player stopped.
        waitFor(() -> MusicPlayer.getCurrentContentId() == 105 && !MusicPlayer.isPlaying());
        settle(500);
        // Checked again after the looper has run, showing playback neither wrapped to the start
        // nor moved on.
        assertEquals(105, MusicPlayer.getCurrentContentId());
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(3, MusicPlayer.getQueueSize());
    }

    /** A locked voice plays only its trial for a non-VIP, then stops at its end. */
    @Test
    public void lockedVoiceStopsAtItsTrial() {
        SearchActivity search = openAlbum();
        // The A/B group that shows the paywall to a non-VIP (the stored restrict's payShowed).
        Restrict restrict = RestrictRepository.getInstance().restrict.getValue();
        // The live restrict is changed and published again, so the player sees the paywall group
        // before the episode is chosen.
        restrict.payShowed = true;
        RestrictRepository.getInstance().publishRestrict(restrict);
        row(search, "月光小镇·第二夜").performClick();
        // A duration above zero shows the locked voice has loaded for album 201.
        hold(() -> MusicPlayer.getCurrentContentId() == 104 && Long.valueOf(201).equals(MusicPlayer.getAlbumId())
                && MusicPlayer.getDuration() > 0);
        // The loaded length is the 1000 ms trial, not the whole clip.
        assertEquals(1000, MusicPlayer.getDuration());
        waitFor(() -> !MusicPlayer.isPlaying());
        settle(500);
        assertEquals(104, MusicPlayer.getCurrentContentId());
        assertFalse(MusicPlayer.isPlaying());
        AudioPlayerFragment panel = panel(search);
        // The panel's rich text shows after the trial and its seek bar is locked.
        assertEquals(View.VISIBLE, panel.richText.getVisibility());
        assertFalse(panel.progressSeekBar.isEnabled());
    }

    /** A clip that fails to load pauses the player; play loads it again and it plays. */
    @Test
    public void brokenClipPausesAndPlayLoadsItAgain() {
        SearchActivity search = openAlbum();
        // The stub server counts requests by this line; the count before is kept, since the radio
        // may already have asked for it.
        String clip = "GET /media/wav/262-2.wav";
        int before = server.requests(clip);
        // Only the next request for this clip fails; later ones succeed.
        server.failNext(clip);
        row(search, "月光小镇·第一夜").performClick();
        // The radio the explore tab started may have stood on the same voice: its failed request is waited for.
        waitFor(() -> server.requests(clip) > before && MusicPlayer.getCurrentContentId() == 103 && !MusicPlayer.isPlaying());
        // The count after the failure is the base that proves play sends a new request.
        int failed = server.requests(clip);

        panel(search).getView().findViewById(R.id.action_button_play).performClick();
        // Play reports playing at once, before the reload has finished.
        assertTrue(MusicPlayer.isPlaying());
        waitFor(() -> server.requests(clip) > failed);
    }

    /** Plays the album from its first episode and pauses it there from the panel. */
    static SearchActivity albumPausedOnFirstEpisode() {
        SearchActivity search = openAlbum();
        // Tapped without running the main looper, where the voice's end waits.
        search.findViewById(R.id.play_all_button).performClick();
        hold(() -> MusicPlayer.getCurrentContentId() == 103 && Long.valueOf(201).equals(MusicPlayer.getAlbumId())
                && MusicPlayer.isPlaying());
        // The same play button toggles, so this click pauses the first episode.
        panel(search).getView().findViewById(R.id.action_button_play).performClick();
        settle(300);
        return search;
    }

    static View dialogView(FragmentActivity activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // Returns the dialog window's root view, so the sheet's own views can be looked up by id.
        return ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag))
                .requireDialog().getWindow().getDecorView();
    }

    /** The queue sheet lists the queue, removes a voice, and cycles the play mode. */
    @Test
    public void queueSheetRemovesAndCyclesPlayMode() {
        SearchActivity search = albumPausedOnFirstEpisode();
        panel(search).getView().findViewById(R.id.button_queue).performClick();
        View sheet = dialogView(search, "queue-dialog");
        TextView title = sheet.findViewById(com.rich.oauth.R.id.title);
        assertEquals("当前播放列表（3）", title.getText().toString());

        // Removing the third episode should take the queue from 3 voices to 2.
        row(() -> sheet.findViewById(R.id.list), "月光小镇·第三夜").findViewById(R.id.btn_remove).performClick();
        // contentEquals compares against the CharSequence the title holds, and waitFor lets the
        // sheet's update arrive.
        waitFor(() -> "当前播放列表（2）".contentEquals(title.getText()));
        assertEquals(2, MusicPlayer.getQueueSize());

        TextView mode = sheet.findViewById(R.id.play_mode);
        assertEquals("顺序播放", mode.getText().toString());
        // Each click moves the mode on: 顺序播放, then 单曲循环 (repeat mode 1), then 随机播放 (shuffle mode
        // 1), then back to 顺序播放.
        mode.performClick();
        assertEquals("单曲循环", mode.getText().toString());
        assertEquals(1, MusicPlayer.getRepeatMode());
        mode.performClick();
        assertEquals("随机播放", mode.getText().toString());
        assertEquals(1, MusicPlayer.getShuffleMode());
        mode.performClick();
        assertEquals("顺序播放", mode.getText().toString());
        assertEquals("已切换到顺序播放", ShadowToast.getTextOfLatestToast());
    }

    /** A ten-minute timer counts down in the panel, pauses playback when it runs out; "不开启" cancels. */
    @Test
    public void sleepTimerPausesWhenItRunsOut() {
        SearchActivity search = albumPausedOnFirstEpisode();
        AudioPlayerFragment panel = panel(search);
        panel.countDownLayout.performClick();
        row(() -> dialogView(search, "dialog").findViewById(R.id.list), "10分钟").performClick();
        settle(300);
        // Ten minutes is 600 seconds, shown in the panel as 10:00.
        assertEquals(Long.valueOf(600), SleepTimerRepository.getInstance().remainingSeconds.getValue());
        assertEquals("10:00", panel.countDownText.getText().toString());

        panel.getView().findViewById(R.id.action_button_play).performClick();
        hold(MusicPlayer::isPlaying);
        // Kept to show later that the timer paused this voice rather than skipping past it.
        long playing = MusicPlayer.getCurrentContentId();
        // Ten minutes pass: the timer's ticks arrive before the voice's own end (at once here),
        // which waits on the main looper, can.
        for (int i = 0; i < 600; i++) SleepTimerRepository.getInstance().tickHandler.handleMessage(new Message());
        assertFalse(MusicPlayer.isPlaying());
        // After the looper runs, playback is still paused and on the same voice.
        settle(300);
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(playing, MusicPlayer.getCurrentContentId());
        // --:-- is what the panel shows once no timer is left.
        assertEquals("--:--", panel.countDownText.getText().toString());

        panel.countDownLayout.performClick();
        row(() -> dialogView(search, "dialog").findViewById(R.id.list), "20分钟").performClick();
        settle(300);
        panel.countDownLayout.performClick();
        // Choosing 不开启 after a 20-minute timer clears the remaining time to null and the sleep
        // mode to 0.
        row(() -> dialogView(search, "dialog").findViewById(R.id.list), "不开启").performClick();
        settle(300);
        assertEquals(null, SleepTimerRepository.getInstance().remainingSeconds.getValue());
        assertEquals(Long.valueOf(0), SleepTimerRepository.getInstance().sleepMode.getValue());
    }

    /** The queue sheet's add button opens the picker; a voice found there joins the queue. */
    @Test
    public void searchPickerAddsAVoiceToTheQueue() {
        SearchActivity search = albumPausedOnFirstEpisode();
        panel(search).getView().findViewById(R.id.button_queue).performClick();
        dialogView(search, "queue-dialog").findViewById(R.id.btn_add).performClick();
        // The picker is launched with the intent the add button started.
        SearchPickerActivity picker = launch(SearchPickerActivity.class, nextStarted());
        ((SearchView) picker.findViewById(R.id.search_searchview)).setQuery("钢琴", true);
        row(picker, "午后钢琴").performClick();
        settle(300);
        assertEquals("已添加到播放队列", ShadowToast.getTextOfLatestToast());
        assertEquals(4, MusicPlayer.getQueueSize());
        // The picked voice, 108, is appended after the three album episodes, at index 3.
        assertEquals(108, MusicPlayer.getQueue()[3].id);
    }

    /**
     * The service shows the voice in its notification and media session, takes the
     * notification's "next", and a new service (after the app was gone) restores the queue.
     */
    @Test
    public void serviceNotifiesAndRestoresTheQueue() {
        albumPausedOnFirstEpisode();
        // The instance startService created in openAlbum, taken from the map.
        MusicPlaybackService service = (MusicPlaybackService) services.get(MusicPlaybackService.class.getName()).get();
        Notification shown = Shadows.shadowOf(service).getLastForegroundNotification();
        assertEquals("月光小镇·第一夜", shown.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(service.mediaSession.isActive());

        // The notification's third action is its next button; its saved intent is handed to the
        // service as a command with start id 2.
        Intent next = Shadows.shadowOf(shown.actions[2].actionIntent).getSavedIntent();
        service.onStartCommand(next, 0, 2);
        hold(() -> MusicPlayer.getCurrentContentId() == 104 && MusicPlayer.isPlaying());
        service.pause(false, true);
        settle(500);

        // Destroying the controller ends the old service; startService then creates a fresh one
        // and replaces the map entry.
        services.get(MusicPlaybackService.class.getName()).destroy();
        MusicPlaybackService restored = startService(MusicPlaybackService.class);
        // Restoring runs in the background, so its restored flag is waited for before the queue is
        // read.
        waitFor(() -> restored.queueStateTracker.restored);
        assertEquals(3, restored.getQueueSize());
        assertEquals(104, restored.getCurrentTrack().contentId);
        // The restored service stands on voice 104, where the skip left it, and does not start
        // playing.
        assertFalse(restored.isPlaying);
    }

    /** A listen is traced locally and its play log reaches the server for the signed-in user. */
    @Test
    public void listensAreTracedAndLoggedWithTheServer() {
        signIn("13800000101");
        albumPausedOnFirstEpisode();
        // The server's play log for this user lists voice 103 once the background upload has gone
        // through.
        waitFor(() -> server.plays("13800000101").contains(103L));
        // The local trace keeps the voice with its album, 201.
        assertTrue(count("SELECT COUNT(*) FROM playtrace WHERE voiceId = 103 AND albumId = 201") > 0);
    }

    /** The screen going off while a voice plays opens a sleep record; screen on closes it. */
    @Test
    public void screenOffWhilePlayingRecordsSleep() {
        SearchActivity search = albumPausedOnFirstEpisode();
        panel(search).getView().findViewById(R.id.action_button_play).performClick();
        hold(MusicPlayer::isPlaying);
        // Every registered receiver that listens for screen off gets the broadcast, as the system
        // would send it to all of them.
        for (ShadowApplication.Wrapper w : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)) {
                w.broadcastReceiver.onReceive(w.context, new Intent(Intent.ACTION_SCREEN_OFF));
            }
        }
        SleepRecord record = SleepRecordRepository.getInstance().sleepRecords.getValue();
        // The record is opened at once; its end time stays null until the screen comes on.
        assertTrue(record != null && record.endTime == null);
        // Stored, and read back with its row id, as it is long before the screen comes on again.
        waitFor(() -> openSleepRecords() == 1 && SleepRecordRepository.getInstance().sleepRecords.getValue().id != 0);

        // Screen on goes straight to the repository's receiver, which closes the open record.
        SleepRecordRepository.getInstance().screenReceiver.onReceive(context(), new Intent(Intent.ACTION_SCREEN_ON));
        waitFor(() -> openSleepRecords() == 0);
        assertTrue(SleepRecordRepository.getInstance().sleepRecords.getValue().endTime != null);
    }

    /**
     * The panel asks the player for its length and position on each update; the answers do not
     * wait while the player's thread is busy (an old player's release there can take long).
     */
    @Test
    public void playerQueriesDoNotWaitOnItsBusyThread() throws InterruptedException {
        albumPausedOnFirstEpisode();
        // The latch keeps the player's handler thread blocked for up to 30 seconds, standing in
        // for a long release there.
        CountDownLatch busy = new CountDownLatch(1);
        ((MusicPlaybackService) services.get(MusicPlaybackService.class.getName()).get()).player.handler.post(() -> {
            try {
                busy.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        long start = System.currentTimeMillis();
        long duration = MusicPlayer.getDuration();
        long position = MusicPlayer.getPosition();
        long waited = System.currentTimeMillis() - start;
        // Released before the asserts, so a failing one does not leave the player's thread
        // blocked.
        busy.countDown();
        // Under a second shows neither query queued behind the blocked thread.
        assertTrue(waited < 1000);
        assertTrue(duration > 0 && position >= 0 && position <= duration);
    }

    /**
     * A record whose end time is null is still open.
     */
    static int openSleepRecords() {
        return count("SELECT COUNT(*) FROM SleepRecord WHERE endTime IS NULL");
    }

    /**
     * The query runs off the main thread through offMain; a COUNT query always has one row, whose
     * first column is the number returned.
     */
    static int count(String sql) {
        return offMain(() -> {
            try (Cursor c = AppDatabase.getInstance().query(sql, null)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        });
    }
}
