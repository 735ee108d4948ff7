/*
 * Drives the course screens through the app's own UI, on top of AppTestBase's server and helpers.
 * Each test signs in, opens the explore tab's search with openSearch, finds a course card with
 * openCourse, and launches whatever intent the tap started. Moving to a new screen always takes
 * two steps: the next started intent is taken, then its activity is launched by hand. row, find
 * and dump look through the view tree by shown text, and row waits until the text appears.
 * endScreens destroys every tracked activity and logs out after each test, so the session and
 * screens of one test do not carry into the next.
 */
package cn.seltador.ease.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import app.common.state.UserSession;
import app.ui.adapter.ContentListAdapter;
import app.util2.MusicPlayer;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;
import cn.seltador.ease.ui.masterclass.MasterClassListActivity;
import cn.seltador.ease.ui.masterclass.MasterClassPlayer;
import cn.seltador.ease.ui.search.SearchActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * A course and its lessons, a master class and the mindfulness quiz, reached
 * as the user reaches them: the explore tab's search, the course's card among the results, then
 * what the course screen opens. A flow program is FlowJobsTest's.
 */
public class CourseJobsTest extends AppTestBase {
    /** A device the app's A/B split gives the explore tab's search button. */
    private static final String SEARCH_BUTTON_DEVICE = "e45e000000000001";

    /** Android connects a bound service to its client; Robolectric is handed the player's binder. */
    static void bindPlayer() {
        // Called just before a player screen is launched, so the playback service is already
        // connected when the player starts; FlowJobsTest calls it too, after startMain.
        bindService(MusicPlaybackService.class);
    }

    /** The screens of a test stop answering the app's shared state when it ends. */
    @After
    public void endScreens() {
        // Every stage is walked, because paused and stopped screens are listed under their own
        // stage and not only under the resumed one.
        for (Stage stage : Stage.values()) {
            // Moves the lifecycle straight to DESTROYED, which ends lifecycle-bound observers
            // without calling the activity's onDestroy; the casts require each tracked activity to
            // be a ComponentActivity whose lifecycle is a LifecycleRegistry.
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                ((LifecycleRegistry) ((ComponentActivity) a).getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
            }
        }
        // Logs out only when a session exists, so a test that never signed in leaves the session
        // as it was.
        if (UserSession.getInstance().isLoggedIn()) UserSession.getInstance().logout();
    }

    /** The explore tab's search button, then the search screen. */
    static SearchActivity openSearch() {
        // Written before startMain, so the main screen starts with this device id and therefore
        // shows the search button.
        Settings.Secure.putString(context().getContentResolver(), "android_id", SEARCH_BUTTON_DEVICE);
        MainActivity main = startMain();
        click(main, R.id.explore_search);
        // Pauses the main screen, as Android does when another screen comes to the front, before
        // the search screen is launched.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        // nextStarted gives the intent the click started, and launch builds the SearchActivity
        // from it.
        return launch(SearchActivity.class, nextStarted());
    }

    /** Searches, taps the course's card among the results and returns what it started. */
    static Intent openCourse(SearchActivity search, String query, long courseId) {
        ((SearchView) search.findViewById(R.id.search_searchview)).setQuery(query, true);
        RecyclerView list = search.findViewById(R.id.list);
        // A one-element array lets the lambda record the card, since a lambda can only capture
        // effectively final locals.
        View[] card = new View[1];
        // Results arrive after the query is submitted, so the bound children are scanned again on
        // each poll; rows of other holder types, non-course content, or another course id are
        // skipped.
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
                if (h instanceof ContentListAdapter.MediaViewHolder && ((ContentListAdapter.MediaViewHolder) h).content.isCourseRes()
                        && ((ContentListAdapter.MediaViewHolder) h).content.courseResp.id == courseId) card[0] = h.itemView;
            }
            return card[0] != null;
        });
        // The card's item view is clicked and the resulting intent is returned instead of
        // launched, because a course id can open either CourseActivity (301) or
        // MasterClassActivity (302).
        card[0].performClick();
        return nextStarted();
    }

    /** A signed-in user's course screen of course 301, from the search. */
    static CourseActivity openCourse301(String phone) {
        // The user signs in before the search, so the course screen opens with the session already
        // in place.
        signIn(phone);
        // The search result for the query is narrowed to the card of course 301.
        Intent started = openCourse(openSearch(), "正念", 301);
        return launch(CourseActivity.class, started);
    }

    /** The row of a list under root that shows the text, once it is there. */
    static View row(View root, String text) {
        // Holds the view found inside the lambda, which cannot assign a local.
        View[] found = new View[1];
        try {
            // find returns null until the text is shown, so waitFor polls it; the assignment
            // inside the condition keeps the view that matched.
            waitFor(() -> (found[0] = find(root, text)) != null);
        } catch (AssertionError e) {
            // When the wait times out, the whole tree is printed before the failure is rethrown,
            // so the log shows which texts were on screen.
            dump(root, "");
            throw e;
        }
        // Climbs from the matching TextView to the ancestor whose parent is the RecyclerView,
        // which is the whole row, so a click reaches the row's own listener.
        View v = found[0];
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Prints each view's class, whether it is shown, and a TextView's text, indenting two spaces
     * per level; row calls it when its wait fails.
     */
    static void dump(View v, String in) {
        System.out.println("DUMP " + in + v.getClass().getSimpleName() + " " + v.isShown() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), in + "  ");
    }

    /**
     * Depth-first search that returns the first shown TextView whose whole text equals the string;
     * a hidden parent makes all its children unshown as well, so hidden subtrees never match.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Gives the started screen's class name, or null when nothing was started, so assertions can
     * compare names.
     */
    static String started(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The course shows its intro, quiz and lesson tabs; a member's lesson plays in the course
     * player, and the server, which keeps the progress, marks it done in the list.
     */
    @Test
    public void courseLessonPlaysAndServerKeepsProgress() {
        server.grantVip("13800001501", 30);
        CourseActivity course = openCourse301("13800001501");
        TabLayout tabs = course.findViewById(R.id.tab_layout);
        // The tabs are added once the course data loads, so their count is awaited before tab 2 is
        // chosen.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("课程", tabs.getTabAt(2).getText());
        tabs.getTabAt(2).select();
        // row waits for the lesson to appear in the pager's list before it is clicked.
        row(course.pager, "正念第一课：觉察").performClick();
        Intent play = nextStarted();
        assertEquals(CoursePlayerActivity.class.getName(), started(play));

        bindPlayer();
        CoursePlayerActivity player = launch(CoursePlayerActivity.class, play);
        // The player resolves the first lesson to content 113, and its screen title is the course
        // name, not the lesson name.
        waitFor(() -> MusicPlayer.getCurrentContentId() == 113);
        assertEquals("正念入门", player.getTitle().toString());
        // The server must have logged a play of 113 for this user before the second lesson starts.
        waitFor(() -> server.plays("13800001501").contains(113L));

        // the next lesson's start reports how far the first one went
        ShadowInstrumentation.getInstrumentation().callActivityOnRestart(course);
        // The course screen is restarted, as on returning from the player, before each list
        // interaction.
        row(course.pager, "正念第二课：接纳").performClick();
        launch(CoursePlayerActivity.class, nextStarted());
        waitFor(() -> server.plays("13800001501").contains(114L));
        ShadowInstrumentation.getInstrumentation().callActivityOnRestart(course);
        // After the second restart, the first lesson's row should show its read marker, whose
        // state comes from progress held on the server.
        View done = row(course.pager, "正念第一课：觉察").findViewById(R.id.read);
        waitFor(() -> done.getVisibility() == View.VISIBLE);
    }

    /**
     * A free user's course lesson, course quiz and the master class's VIP-only lesson open the
     * VIP centre (the app's restriction settings lock every lesson for free users).
     */
    @Test
    public void freeUserIsSentToTheVipCentre() {
        // No grantVip here, so this user is free and every lesson tap is expected to start the VIP
        // centre instead of a player.
        signIn("13800001502");
        SearchActivity search = openSearch();
        CourseActivity course = launch(CourseActivity.class, openCourse(search, "正念", 301));
        TabLayout tabs = course.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).select();
        row(course.pager, "正念第一课：觉察").performClick();
        assertEquals(VipCenterActivity.class.getName(), started(nextStarted()));

        // Tab 1 is the quiz tab; for a free user its submit button also leads to the VIP centre.
        tabs.getTabAt(1).select();
        waitFor(() -> course.submitButton.isShown());
        course.submitButton.performClick();
        assertEquals(VipCenterActivity.class.getName(), started(nextStarted()));

        // The same search screen is reused for a second query; course 302 opens as a
        // MasterClassActivity.
        MasterClassActivity masterClass = launch(MasterClassActivity.class, openCourse(search, "睡眠的科学", 302));
        row(masterClass.findViewById(R.id.list), "睡眠的科学·下").performClick();
        assertEquals(VipCenterActivity.class.getName(), started(nextStarted()));
    }

    /**
     * A member's master class lists its lessons; one plays in the master class player and its
     * play is logged with the server; "all" opens the list of every lesson.
     */
    @Test
    public void masterClassLessonPlaysAndListOpens() {
        server.grantVip("13800001503", 30);
        signIn("13800001503");
        MasterClassActivity masterClass = launch(MasterClassActivity.class, openCourse(openSearch(), "睡眠的科学", 302));
        // The title is set once the master class loads, so it is awaited before the list rows are
        // read.
        waitFor(() -> "睡眠的科学".contentEquals(masterClass.getTitle()));

        row(masterClass.findViewById(R.id.list), "睡眠的科学·上").performClick();
        Intent play = nextStarted();
        assertEquals(MasterClassPlayer.class.getName(), started(play));
        MasterClassPlayer player = launch(MasterClassPlayer.class, play);
        // The player's title id comes from the com.rich.oauth.R class, not the app's own R.
        assertEquals("睡眠的科学·上", text(player, com.rich.oauth.R.id.title));
        // 115 is the content id the server logs for this lesson.
        waitFor(() -> server.plays("13800001503").contains(115L));

        // The full list is opened from the master class screen, not from the player.
        click(masterClass, R.id.list_all);
        MasterClassListActivity list = launch(MasterClassListActivity.class, nextStarted());
        // These row calls serve only as waits: each one fails if its lesson never appears in the
        // full list.
        row(list.findViewById(R.id.list), "睡眠的科学·上");
        row(list.findViewById(R.id.list), "睡眠的科学·下");
    }

    /**
     * A member opens the quiz tab, 立即测评, and answers the time wheel, the typed duration, the
     * single choice and the grouped choice; the result page shows the score the server computed
     * and its text. The grouped page's next stays off until every group has an answer.
     */
    @Test
    public void quizAnsweredShowsTheServersScore() {
        server.grantVip("13800001504", 30);
        CourseActivity course = openCourse301("13800001504");
        TabLayout tabs = course.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(1).select();
        // The quiz is started only after the button is shown and carries that exact label.
        waitFor(() -> course.submitButton.isShown() && "立即测评".contentEquals(course.submitButton.getText()));
        course.submitButton.performClick();
        EvaluationActivity quiz = launch(EvaluationActivity.class, nextStarted());

        View start = quiz.findViewById(R.id.button_start);
        // The start button is waited on until it is enabled, since a click on a disabled view does
        // nothing.
        waitFor(start::isEnabled);
        start.performClick();
        // The first page's hour control appears after the start tap; as NumberPickers, hour and
        // minute take 22 and 30.
        waitFor(() -> quiz.findViewById(R.id.hour) != null);
        ((NumberPicker) quiz.findViewById(R.id.hour)).setValue(22);
        ((NumberPicker) quiz.findViewById(R.id.minute)).setValue(30);
        click(quiz, R.id.button_next);
        // The next page reuses the ids hour and minute for EditTexts, so the instanceof check
        // shows that the page has changed.
        waitFor(() -> quiz.findViewById(R.id.hour) instanceof EditText);
        ((EditText) quiz.findViewById(R.id.hour)).setText("0");
        ((EditText) quiz.findViewById(R.id.minute)).setText("20");
        View typed = quiz.findViewById(R.id.button_next);
        // Next is awaited until it becomes enabled after both fields hold text.
        waitFor(typed::isEnabled);
        typed.performClick();

        // The remaining answers are rows in lists, so they are searched from the window's decor
        // view.
        View page = quiz.getWindow().getDecorView();
        // No next is tapped after the single-choice answer; the following taps land on the grouped
        // page's rows.
        row(page, "很少").performClick();

        row(page, "很快入睡").performClick();
        // The next button is taken from inside the row holding the next label; with one group
        // answered, it must still be disabled.
        View next = row(page, "下一步").findViewById(R.id.button_next);
        assertFalse(next.isEnabled());
        row(page, "精神饱满").performClick();
        // Looked up again after the second answer, because the row may have been rebound to a new
        // view.
        View enabled = row(page, "下一步").findViewById(R.id.button_next);
        waitFor(enabled::isEnabled);
        enabled.performClick();

        Intent result = null;
        // Polls nextStarted for up to thirty seconds, settling the main loop for 50 ms between
        // tries, because the result screen starts only after the server returns its score.
        for (long end = System.currentTimeMillis() + 30_000; result == null && System.currentTimeMillis() < end; settle(50)) {
            result = nextStarted();
        }
        assertEquals(EvaluationResultActivity.class.getName(), started(result));
        EvaluationResultActivity shown = launch(EvaluationResultActivity.class, result);
        // 22:30 scores 3, 0:20 to fall asleep 2, 很少 3, 很快入睡 and 精神饱满 2 each
        assertEquals("12", text(shown, R.id.score));
        assertEquals("你的身心状态很好，继续保持！", text(shown, R.id.result_text));
    }
}
