/*
 * Drives search, the album page and quick-easy from MainActivity's explore tab, and holds helpers
 * that ContentScreensTest also uses. openSearch binds the player and sets the device id that the
 * A/B split reads before signing in and starting MainActivity. It then follows the search button
 * and waits for the hot words. Rows are found by text among the laid-out children of the screen's
 * R.id.list; play handles the card flip that CardManager records. player and main are static so
 * the helpers and the @After can reach them, and endScreens destroys every open activity's
 * lifecycle after each test.
 */
package cn.seltador.ease.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import app.common.state.CardManager;
import app.ui.adapter.ContentListAdapter2;
import app.util2.MusicPlayer;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.CardBean;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.quickeasy.TipsActivity;

import com.donkingliang.labels.LabelsView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Search, the album page and quick-easy with its tips, reached as the user reaches
 * them: MainActivity's explore tab, its search button, then what a result opens. The screen is
 * tall, so that every row of a list is laid out.
 */
@Config(qualifiers = "h2000dp")
public class SearchJobsTest extends AppTestBase {
    /** A device the app's A/B split puts in the group that has the explore tab's search button. */
    private static final String SEARCH_BUTTON_DEVICE = "e45e000000000001";

    /**
     * Set by bindPlayer and stopped in endScreens; it stays null in a test that never binds a
     * player.
     */
    private static MusicPlaybackService player;
    /**
     * Kept so that a test can act on the MainActivity underneath the search screen, such as
     * switching its tab.
     */
    private static MainActivity main;

    /** Robolectric starts no service on a bind; it is handed the player service as Android would. */
    static void bindPlayer() {
        // bindService hands back a controller, and get() gives the service instance whose stop
        // endScreens later calls.
        player = bindService(MusicPlaybackService.class).get();
    }

    /**
     * The screens a test opened stop answering the app's shared state when it ends, and its player
     * stops: in one JVM the app's singletons outlive a test, and a screen of an earlier test would
     * still answer them (Android's own callbacks are not run: the app would think it went to the
     * background, and its push SDK would bind a service Robolectric cannot give).
     */
    @After
    public void endScreens() {
        // Every stage is scanned, so paused and stopped activities are caught as well as resumed
        // ones.
        for (Stage stage : Stage.values()) {
            // Moving a LifecycleRegistry to DESTROYED dispatches the destroy event, and LiveData
            // drops observers whose owner is destroyed, so these screens stop reacting to shared
            // state. The casts assume every tracked activity is a ComponentActivity.
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                ((LifecycleRegistry) ((ComponentActivity) a).getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
            }
        }
        // The test's player falls silent; the next test binds a player of its own.
        if (player != null) player.stop();
    }

    /** A signed-in user's explore tab, its search button, then the search screen with hot words. */
    private static SearchActivity openSearch(String phone) {
        bindPlayer();
        // The device id must be in place before signIn and startMain, because the split that
        // decides whether explore_search exists reads it.
        Settings.Secure.putString(context().getContentResolver(), "android_id", SEARCH_BUTTON_DEVICE);
        signIn(phone);
        main = startMain();
        click(main, R.id.explore_search);
        SearchActivity search = launch(SearchActivity.class, nextStarted());
        LabelsView hotWords = search.findViewById(R.id.hot_tag);
        // The hot words come from the server; a child count above zero means they have arrived and
        // been inflated.
        waitFor(() -> hotWords.getChildCount() > 0);
        return search;
    }

    private static void query(Activity a, String text, boolean submit) {
        ((SearchView) a.findViewById(R.id.search_searchview)).setQuery(text, submit);
    }

    /** The row of the screen's list that shows the text, once it is there. */
    public static View row(Activity a, String text) {
        return shown(a, text, View.NO_ID);
    }

    /**
     * The view of the id (the row itself for NO_ID) shown in the row that shows the text, once it
     * is there. It is looked up again after the wait's last run of the main looper, which may have
     * bound the list's row views to other items.
     */
    static View shown(Activity a, String text, int id) {
        // find runs again after the wait, because the last looper pass may have rebound row views
        // to other items.
        waitFor(() -> find(a, text, id) != null);
        return find(a, text, id);
    }

    private static View find(Activity a, String text, int id) {
        RecyclerView list = a.findViewById(R.id.list);
        // A screen without R.id.list yields null, so waitFor keeps polling instead of failing.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View view = id == View.NO_ID ? row : row.findViewById(id);
            // isShown skips hidden views, such as a hidden flip_play, and shows searches the whole
            // row for a TextView whose text is exactly the given text.
            if (view != null && view.isShown() && shows(row, text)) return view;
        }
        return null;
    }

    /**
     * Taps the card that shows the text to play it. While another voice stands in the player, a
     * voice card first turns to its back (CardManager's new current card), whose play button
     * plays it.
     */
    public static void play(Activity a, String text) {
        // The current card is compared by identity before and after the tap; a different object
        // means the tap turned the card instead of playing.
        CardBean before = CardManager.getInstance().currentCard.getValue();
        row(a, text).performClick();
        CardBean turned = CardManager.getInstance().currentCard.getValue();
        // The play button is looked up in the same row, so the flipped card's own button is
        // pressed.
        if (turned != null && turned != before) shown(a, text, R.id.flip_play).performClick();
    }

    public static boolean shows(View v, String text) {
        // contentEquals compares against any CharSequence, so styled text matches as long as its
        // characters are equal.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        // The check is depth-first over child views and stops at the first match.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static String text(Activity a, int id) {
        // This throws if the id is absent or not a TextView; callers wait for the view first where
        // it may be missing.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsHotWordsThenResults() {
        SearchActivity search = openSearch("13800000901");
        assertEquals(View.VISIBLE, search.findViewById(R.id.hot_tag_layout).getVisibility());

        // A tapped hot word is searched as a typed one.
        LabelsView hotWords = search.findViewById(R.id.hot_tag);
        // Every chip that shows the word is clicked; the loop does not stop after the first.
        for (int i = 0; i < hotWords.getChildCount(); i++) {
            if (shows(hotWords.getChildAt(i), "白噪音")) hotWords.getChildAt(i).performClick();
        }
        // The results appear asynchronously, so waiting for one known result row shows that the
        // search ran.
        row(search, "自然之声");
        assertEquals("白噪音", ((SearchView) search.findViewById(R.id.search_searchview)).getQuery().toString());
        assertEquals(View.GONE, search.findViewById(R.id.hot_tag_layout).getVisibility());
    }

    @Test
    public void emptyQuerySendsNoRequestAndBringsBackHotWords() {
        SearchActivity search = openSearch("13800000902");
        query(search, "月光", true);
        row(search, "月光小镇·第一夜");
        // The count is taken after the first search's results are shown, so the baseline already
        // includes that request.
        int searches = server.requests("POST /api/search");

        query(search, "", true);
        // Half a second is given for any request the empty submit might send before the counts are
        // compared.
        settle(500);

        assertEquals(searches, server.requests("POST /api/search"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.hot_tag_layout).getVisibility());
        // The adapter is emptied and not merely hidden, so no rows from the earlier search remain.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void serverErrorShowsErrorStateAndRetryLoads() {
        SearchActivity search = openSearch("13800000903");
        // Only the next search request fails, so the retry after it reaches the normal results.
        server.failNext("POST /api/search");
        query(search, "冥想", true);

        View error = search.findViewById(R.id.text_error_layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.error_fresh_fail), text(search, R.id.text_error));

        // click_rect is the retry area of the error layout; the retry goes out as a normal request
        // and fills the list.
        click(search, R.id.click_rect);
        row(search, "身体扫描");
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void albumShowsHeaderAndEpisodes() {
        SearchActivity search = openSearch("13800000904");
        query(search, "月光", true);
        row(search, "月光小镇").performClick();

        // The results list the album's episodes too: its page is waited for in their place.
        waitFor(() -> search.findViewById(R.id.search_searchview) == null);
        row(search, "月光小镇·第三夜");
        assertEquals("月光小镇", text(search, R.id.album_title));
        assertEquals("林静", text(search, R.id.reader_name));

    }

    @Test
    public void quickEasySessionThenTips() {
        SearchActivity search = openSearch("13800000905");
        query(search, "紧张", true);
        // A quick-easy card shows its title as a picture, so it is found by its content.
        RecyclerView results = search.findViewById(R.id.list);
        ContentListAdapter2 adapter = (ContentListAdapter2) results.getAdapter();
        // The quick-easy item is found in the adapter's data, because its card shows no text that
        // row() could match.
        waitFor(() -> adapter.items != null && adapter.items.stream().anyMatch(ContentBean::isQuickEasy));
        // The first quick-easy item's adapter position is scrolled to, and its holder is waited
        // for, because only laid-out positions have a view.
        int at = adapter.items.indexOf(adapter.items.stream().filter(ContentBean::isQuickEasy).findFirst().get());
        results.scrollToPosition(at);
        waitFor(() -> results.findViewHolderForAdapterPosition(at) != null);
        results.findViewHolderForAdapterPosition(at).itemView.performClick();

        waitFor(() -> search.findViewById(R.id.quick_easy_intro) != null && "紧张的时候".equals(text(search, R.id.quick_easy_intro)));
        // MainActivity opens the tips only over a main tab's page (Me, not explore): the user is
        // on the Me tab when the session ends.
        click(main, R.id.mobile_vip);
        click(search, R.id.action_button_play);
        // Content 111 playing with IdType.QuickEasy shows the session started from the quick-easy
        // screen and not as a plain voice.
        waitFor(() -> MusicPlayer.getCurrentContentId() == 111);
        assertEquals(IdType.QuickEasy, MusicPlayer.getCurrentTrack().idType);

        // The session's voice plays to its end; MainActivity opens the tips.
        Intent[] tips = new Intent[1];
        // Each poll takes the next started intent. Those with no component or another class are
        // skipped until the tips screen is asked for.
        waitFor(() -> (tips[0] = nextStarted()) != null && tips[0].getComponent() != null
                && TipsActivity.class.getName().equals(tips[0].getComponent().getClassName()));
        TipsActivity screen = launch(TipsActivity.class, tips[0]);
        assertNotNull(row(screen, "呼吸觉察"));
        // A tip request for quick-easy asset 401 shows that the tips screen loaded from the
        // server.
        assertTrue(server.requests("GET /api/asset/quick_easy/401/tip") > 0);
    }
}
