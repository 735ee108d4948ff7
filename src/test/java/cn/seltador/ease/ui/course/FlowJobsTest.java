/*
 * Plays one flow program from start to end. A voice is searched and played, the player panel
 * offers its flow, the user joins it, the stored join and the sleep alarm's notification are
 * checked, both tasks are finished and the ending's reward is claimed. play taps a voice row on
 * the flow page and handles a tap that flips a card instead of starting the voice. The test reuses
 * CourseJobsTest's row, started and bindPlayer and SearchJobsTest's play, and shared state passes
 * through the CardManager, FlowRepository and SettingStore singletons.
 */
package cn.seltador.ease.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.CardManager;
import app.common.state.FlowRepository;
import app.common.state.SettingStore;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.domain.model.CardBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.ui.alarm.AlarmReceiver;
import cn.seltador.ease.ui.flow.FlowActivity;
import cn.seltador.ease.ui.flow.FlowEndingActivity;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.ui.preview.PreviewActivity;
import cn.seltador.ease.ui.search.SearchActivity;
import cn.seltador.ease.ui.search.SearchJobsTest;

import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * A flow program, reached as a user meets it: a voice played from the explore tab's
 * search. A user's first flow is the flow of the first voice the player shows, and flows are kept
 * on the device, so this test has a JVM of its own (surefire's fork per class): the course tests'
 * voices would otherwise choose it. The screen is tall, so that every row of the flow's page is
 * laid out.
 */
@Config(qualifiers = "h2000dp")
public class FlowJobsTest extends AppTestBase {
    /** A device the app's A/B split gives the explore tab's search button. */
    private static final String SEARCH_BUTTON_DEVICE = "e45e000000000001";

    /**
     * Taps the voice's row on the flow's page. While another voice plays, the row turns to its
     * card's back (CardManager's new current card), whose play button plays it.
     */
    static void play(View page, String title) {
        // The current card is read before the tap, so a new card can be detected by reference
        // afterwards.
        CardBean before = CardManager.getInstance().currentCard.getValue();
        CourseJobsTest.row(page, title).performClick();
        // Compared by reference: a tap that flipped the row publishes a new card object, while a
        // tap that started the voice leaves the same one.
        if (CardManager.getInstance().currentCard.getValue() != before) {
            View[] back = new View[1];
            // The row is looked up again on each poll, since the flipped row is laid out anew, and
            // its flip_play button is tapped only once it is shown.
            waitFor(() -> (back[0] = CourseJobsTest.row(page, title).findViewById(R.id.flip_play)) != null && back[0].isShown());
            back[0].performClick();
        }
    }

    /**
     * A member plays 今日减压 from the search; the player asks the server for its flow, which
     * becomes the user's first, and the join dialog offers it. Joining opens the flow page with
     * its tasks and sets the reminder for its type; two voices heard from its progress page
     * complete it, the ending opens and its reward scene is claimed, which the server grants as
     * earned.
     */
    @Test
    public void firstFlowOfferedJoinedAndPlayedEndsWithTheReward() {
        server.grantVip("13800001505", 30);
        signIn("13800001505");
        // the user's sleep reminder, as the alarm time picker sets it
        SettingStore.getInstance().setWakeUpTime(java.time.LocalTime.of(7, 0));
        // Both the wake-up time and the alarm switch are set before the flow is joined, so joining
        // can schedule the bed-time reminder that is checked later.
        SettingStore.getInstance().setSleepAlarm(true);
        // The same device id as in CourseJobsTest.openSearch, written before startMain so the
        // search button is shown.
        Settings.Secure.putString(context().getContentResolver(), "android_id", SEARCH_BUTTON_DEVICE);
        MainActivity main = startMain();
        // The player's binder is handed in once MainActivity stands: the explore tab's radio, which
        // plays by itself at a first start, would else choose the first voice (and so the flow).
        CourseJobsTest.bindPlayer();
        // The route of CourseJobsTest.openSearch, written out here so the player binding can fall
        // between startMain and the search tap.
        click(main, R.id.explore_search);
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        SearchActivity search = launch(SearchActivity.class, nextStarted());
        ((SearchView) search.findViewById(R.id.search_searchview)).setQuery("减压", true);
        // SearchJobsTest.play taps the result with this title so it starts playing.
        SearchJobsTest.play(search, "今日减压");
        // The voice's flow is stored as it plays. The player panel opens as it is drawn, once the
        // flow stands: the panel makes its offer when open, and makes none while no flow stands.
        FlowRepository flows = FlowRepository.getInstance();
        waitFor(() -> flows.currentFlow.getValue() != null);
        // An offscreen 720x1280 bitmap only gives draw a target; each draw inside the wait lets
        // the panel move its slide forward.
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            search.getWindow().getDecorView().draw(canvas);
            return search.panelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED;
        });
        AudioPlayerFragment panel = (AudioPlayerFragment) search.getSupportFragmentManager().findFragmentById(R.id.player_fragment);
        Fragment[] dialog = new Fragment[1];
        // The dialog is a child fragment of the panel, found by its tag; the wait also requires
        // its view to exist and its second image button to be shown, since the fragment can be
        // present before either.
        waitFor(() -> (dialog[0] = panel.getChildFragmentManager().findFragmentByTag("activity_main_flow_dialog")) != null
                && dialog[0].getView() != null && dialog[0].getView().findViewById(R.id.button_second_img).isShown());
        // the player's banner shows the flow too, with its join
        assertTrue(panel.flowWidget.isShown());
        assertEquals("两次放松小任务", ((TextView) panel.flowWidget.findViewById(R.id.flow_title)).getText().toString());
        assertEquals("立即加入", ((TextView) panel.flowWidget.findViewById(R.id.flow_button)).getText().toString());
        // Tapping the dialog's second image button joins the flow and starts the flow page.
        dialog[0].getView().findViewById(R.id.button_second_img).performClick();
        FlowActivity flow = launch(FlowActivity.class, nextStarted());
        waitFor(() -> "两次放松小任务".contentEquals(((TextView) flow.findViewById(R.id.flow_title)).getText()));
        TabLayout tabs = flow.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 2);
        // offMain runs the query away from the main thread and returns its value; -1 stands for no
        // row with id 603, so a missing flow fails the equality instead of throwing.
        assertEquals(1, offMain(() -> {
            try (Cursor c = AppDatabase.getInstance().query("SELECT joined FROM flow2 WHERE id = 603", null)) {
                return c.moveToFirst() ? c.getInt(0) : -1;
            }
        }).intValue());

        // the bed-time reminder now carries the flow and tells of its task
        Intent[] alarm = new Intent[1];
        // Scans every scheduled alarm for a saved intent whose kind extra is SLEEP; if several
        // match, the last one wins.
        waitFor(() -> {
            for (ShadowAlarmManager.ScheduledAlarm a : Shadows.shadowOf(context().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
                Intent i = Shadows.shadowOf(a.operation).getSavedIntent();
                if (i.getIntExtra("kind", 0) == AlarmReceiver.SLEEP) alarm[0] = i;
            }
            return alarm[0] != null;
        });
        // The receiver is called directly with the saved intent instead of firing the alarm, and
        // the notification it posted under id SLEEP is then read.
        new AlarmReceiver().onReceive(context(), alarm[0]);
        Notification shown = Shadows.shadowOf(context().getSystemService(NotificationManager.class)).getNotification(AlarmReceiver.SLEEP);
        assertEquals(context().getString(R.string.alarm_flow_text), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        View page = flow.getWindow().getDecorView();
        // The first task's voice; play handles both a direct start and a flipped card.
        play(page, "呼吸觉察");
        ProgressBar progress = flow.findViewById(R.id.flow_progress_bar);
        // Progress of at least 1 shows that the first task was counted before the second voice
        // plays.
        waitFor(() -> progress.getProgress() >= 1);
        play(page, "午后钢琴");
        Intent ending = null;
        // Polls for up to thirty seconds, settling 50 ms between tries, because the ending starts
        // only after the second task completes.
        for (long end = System.currentTimeMillis() + 30_000; ending == null && System.currentTimeMillis() < end; settle(50)) {
            ending = nextStarted();
        }
        assertEquals(FlowEndingActivity.class.getName(), CourseJobsTest.started(ending));

        FlowEndingActivity reward = launch(FlowEndingActivity.class, ending);
        RecyclerView scenes = reward.findViewById(R.id.list);
        // Exactly one reward scene is expected in the list.
        waitFor(() -> scenes.isShown() && scenes.getChildCount() == 1);
        scenes.getChildAt(0).performClick();
        PreviewActivity preview = launch(PreviewActivity.class, nextStarted());
        View claim = preview.findViewById(R.id.select_btn);
        waitFor(claim::isShown);
        claim.performClick();
        // Either outcome ends the wait: the current flow cleared, or the flow still present but
        // marked consumed.
        waitFor(() -> flows.currentFlow.getValue() == null || flows.currentFlow.getValue().consumed);
        // Exactly one claim request must have reached the server, so the single tap sent no
        // repeat.
        assertEquals(1, server.requests("POST /api/newScenes/receiveReward"));
    }
}
