/*
 * Runs the library flows on MainActivity against the test server. Each test signs in with its own
 * phone number, so the server's per-account playlists don't mix, and its checks use both the texts
 * on screen and the server's request counts and stored lists. shown and find walk nested fragment
 * managers for a resumed fragment of a type. withText and texts walk the view tree for visible
 * TextViews, and clickText climbs from a text to the nearest view that takes clicks. records reads
 * the download table through offMain. The public helpers are also used by LibraryPlaybackTest.
 */
package cn.seltador.ease.ui.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.common.state.UserSession;
import app.common.state.VoiceDownloadManager2;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.domain.model.AlbumContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Download;
import cn.seltador.ease.ui.album.AlbumFragment;
import cn.seltador.ease.ui.explore.ExploreFragment;
import cn.seltador.ease.ui.favor.FavorAlbumFragment;
import cn.seltador.ease.ui.favor.FavorFragment;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import cn.seltador.ease.ui.history.HistoryFragment;
import cn.seltador.ease.ui.login.NewLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The user's library: liked albums, playlists and their tracks, from MainActivity
 * against the backend stand-in; the sign-in the account's lists need; and the download engine's
 * failure path. The jobs that play are in LibraryPlaybackTest.
 */
public class LibraryJobsTest extends AppTestBase {

    /** Like two albums on their pages, unlike one; the liked list, loaded from the server, keeps the other. */
    @Test
    public void likedAlbumsKeepTheOneLeft() {
        MainActivity main = startMain();
        signIn("13900000101");
        // Like 201, like 202, then unlike 201; each call waits for its own request to reach the
        // server before going back.
        likeAlbum(main, 201, "月光小镇", R.id.action_like);
        likeAlbum(main, 202, "睡前冥想", R.id.action_like);
        likeAlbum(main, 201, "月光小镇", R.id.action_unlike);

        click(main, R.id.mobile_vip);
        click(main, R.id.btn_liked);
        // Gives the liked page time to be made before its fragment is looked up.
        settle(500);
        FavorFragment favor = shown(main, FavorFragment.class);
        // The second tab shows the liked albums in FavorAlbumFragment.
        favor.tabLayout.getTabAt(1).select();
        waitFor(() -> shown(main, FavorAlbumFragment.class) != null
                && texts(shown(main, FavorAlbumFragment.class).getView()).contains("睡前冥想"));
        // Checked only after 202's title is listed, so the absence of 201 is read from a loaded
        // list and not an empty one.
        assertFalse(texts(shown(main, FavorAlbumFragment.class).getView()).contains("月光小镇"));
    }

    /**
     * Me, liked: the playlists tab starts with the account's liked list; an empty name is
     * stopped by the create dialog's check; a new list is made, opened, renamed and deleted.
     */
    @Test
    public void playlistCreatedOpenedRenamedDeleted() {
        String phone = "13900000102";
        MainActivity main = startMain();
        signIn(phone);
        click(main, R.id.mobile_vip);
        click(main, R.id.btn_liked);
        waitFor(() -> shown(main, PlaylistsFragment.class) != null
                && texts(shown(main, PlaylistsFragment.class).getView()).contains("我喜欢的"));
        clickText(shown(main, PlaylistsFragment.class).getView(), "新建听单");
        waitFor(() -> shown(main, CreatePlaylistFragment.class) != null);
        CreatePlaylistFragment create = shown(main, CreatePlaylistFragment.class);
        // Done on an empty name: no create request may go out, and the dialog must stay open.
        create.nameEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle(300);
        assertEquals(0, server.requests("POST /api/playlist/create"));
        assertTrue(create.getDialog().isShowing());

        create.nameEditText.setText("通勤");
        // With a name, the complete button makes the list and closes the dialog.
        create.getDialog().findViewById(R.id.complete).performClick();
        waitFor(() -> texts(shown(main, PlaylistsFragment.class).getView()).contains("通勤"));
        assertTrue(server.playlists(phone).containsKey("通勤"));

        clickText(shown(main, PlaylistsFragment.class).getView(), "通勤");
        waitFor(() -> shown(main, PlaylistFragment.class) != null);
        PlaylistFragment page = shown(main, PlaylistFragment.class);
        // The playlist page's edit item opens the same dialog, filled with the current name.
        shadowOf(main).clickMenuItem(R.id.action_edit);
        waitFor(() -> shown(main, CreatePlaylistFragment.class) != null);
        CreatePlaylistFragment edit = shown(main, CreatePlaylistFragment.class);
        assertEquals("通勤", edit.nameEditText.getText().toString());
        edit.nameEditText.setText("通勤路上");
        edit.getDialog().findViewById(R.id.complete).performClick();
        // contentEquals, as the toolbar title is a CharSequence and not always a String.
        waitFor(() -> "通勤路上".contentEquals(page.toolbar.getTitle()));
        // Copied into an ArrayList to compare with List.of; the server's key order keeps the liked
        // list first.
        assertEquals(List.of("我喜欢的", "通勤路上"), new ArrayList<>(server.playlists(phone).keySet()));

        shadowOf(main).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shown(main, PlaylistsFragment.class) != null
                && !texts(shown(main, PlaylistsFragment.class).getView()).contains("通勤路上"));
        assertEquals(List.of("我喜欢的"), new ArrayList<>(server.playlists(phone).keySet()));
    }

    /**
     * The radio page's collect button opens the playlists sheet, whose row adds the track to
     * the liked list; adding it again shows the server's refusal; the list's long-press menu
     * removes it.
     */
    @Test
    public void trackCollectedIntoPlaylistAndRemoved() {
        String phone = "13900000103";
        MainActivity main = startMain();
        signIn(phone);
        FmSetStyleFragment fm = shown(main, FmSetStyleFragment.class);
        // The radio page must have a current track before it can be collected.
        waitFor(() -> fm.viewModel.currentContent.getValue() != null);
        VoiceContent voice = fm.viewModel.currentContent.getValue();
        collect(main, fm);
        // The server keeps the track before its answer reaches the app, which then says so.
        waitFor(() -> ShadowToast.showedToast("已添加到我喜欢的"));
        // The liked list on the server holds exactly this track's id.
        assertEquals(List.of(voice.id), server.playlists(phone).get("我喜欢的"));

        collect(main, fm);
        // The second add is refused and the list is left unchanged.
        waitFor(() -> ShadowToast.showedToast("已在听单中"));
        assertEquals(List.of(voice.id), server.playlists(phone).get("我喜欢的"));

        click(main, R.id.mobile_vip);
        click(main, R.id.btn_liked);
        waitFor(() -> shown(main, PlaylistsFragment.class) != null
                && texts(shown(main, PlaylistsFragment.class).getView()).contains("我喜欢的"));
        clickText(shown(main, PlaylistsFragment.class).getView(), "我喜欢的");
        waitFor(() -> shown(main, PlaylistFragment.class) != null
                && withText(shown(main, PlaylistFragment.class).getView(), voice.title) != null);
        View row = withText(shown(main, PlaylistFragment.class).getView(), voice.title);
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's first item is invoked through its listener; the test expects it to remove
        // the track.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // Waits for the server first, then for the row to leave the page.
        waitFor(() -> server.playlists(phone).get("我喜欢的").isEmpty());
        waitFor(() -> withText(shown(main, PlaylistFragment.class).getView(), voice.title) == null);
    }

    /** Taps the radio page's collect button and the liked list's row in the sheet it opens. */
    private static void collect(MainActivity main, FmSetStyleFragment fm) {
        fm.favorButton.performClick();
        // The sheet loads its lists, so the test waits for the liked list's row before tapping it.
        waitFor(() -> shown(main, PlaylistsSheetFragment.class) != null
                && withText(shown(main, PlaylistsSheetFragment.class).getView(), "我喜欢的") != null);
        clickText(shown(main, PlaylistsSheetFragment.class).getView(), "我喜欢的");
    }

    /** The history and the liked lists are the account's: without a sign-in their buttons open login. */
    @Test
    public void historyAndLikedNeedSignIn() {
        // Logged out before MainActivity starts, so it starts without a session.
        UserSession.getInstance().logout();
        MainActivity main = startMain();
        click(main, R.id.mobile_vip);
        click(main, R.id.btn_history);
        // Each tap records one intent, read in turn by nextStarted.
        assertEquals(NewLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.btn_liked);
        assertEquals(NewLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Neither tap may have opened the history page itself.
        assertNull(shown(main, HistoryFragment.class));
    }

    /**
     * A file the server does not have (404) fails the download: the engine forgets it, its
     * identifier is posted to the failure stream the player and radio observe, and neither a file
     * nor a record is left.
     */
    @Test
    public void missingFileDownloadPostsFailure() {
        startMain();
        VoiceDownloadManager2 manager = VoiceDownloadManager2.getInstance();
        List<Long> failed = new ArrayList<>();
        // Every id the engine posts as failed is collected here.
        manager.failedDownload.observeForever(failed::add);
        String url = server.baseUrl() + "/media/wav/missing.wav";
        // The download is enqueued under identifier 999.
        manager.enqueueDownload(url, 999, "voice").a().h(s.a.s.b.a.c_4, s.a.s.b.a.c_4);
        // 999L and not 999: the list holds Longs, and an int would box to an Integer that never
        // equals one.
        waitFor(() -> failed.contains(999L));
        assertFalse(manager.isDownloaded(url));
        // No download with identifier 999 is left in the engine's list.
        assertTrue(((e.a.a.a.d) manager.fetch).handler.find(d -> d.getIdentifier() == 999).isEmpty());
        assertTrue(records().isEmpty());
    }

    /** The current user's download records, read as the app reads them. */
    public static List<Download> records() {
        // The query runs through offMain, keyed by the signed-in user's uid, so an empty uid or
        // none returns that user's empty list.
        return offMain(() -> AppDatabase.getInstance().downloadDao().getAll(UserSession.getInstance().getUid()));
    }

    /** Opens the album from the explore screen's content listener and taps a menu item once it loaded. */
    private static void likeAlbum(MainActivity main, long id, String title, int item) {
        // A bean with only the album's id and title is what the explore listener gets to open the
        // album page.
        ContentBean bean = new ContentBean();
        bean.albumContent = new AlbumContent();
        bean.albumContent.id = id;
        bean.albumContent.title = title;
        shown(main, ExploreFragment.class).onContentClick(bean, false, "test");
        waitFor(() -> shown(main, AlbumFragment.class) != null
                && shown(main, AlbumFragment.class).albumViewModel.albumContent.getValue().voiceList != null);
        // The menu item decides the request to wait for: action_like sends the add request, and
        // any other item sends the cancel request.
        String call = item == R.id.action_like ? "POST /api/favorite/add" : "POST /api/favorite/cancel";
        // Counted before the tap, so the wait sees this tap's request and not an earlier one.
        int before = server.requests(call);
        shadowOf(main).clickMenuItem(item);
        waitFor(() -> server.requests(call) > before);
        settle(300);
        // Back to the explore screen, so the next likeAlbum finds ExploreFragment resumed.
        main.onBackPressed();
        settle(300);
    }

    /** The resumed fragment of the type, searched through the child fragment managers. */
    @SuppressWarnings("unchecked")
    public static <T> T shown(FragmentActivity activity, Class<T> type) {
        // Returns null when no such fragment is resumed, so callers wait on a null check.
        return find(activity.getSupportFragmentManager(), type);
    }

    /**
     * Depth-first over the manager's fragments. A fragment of the type is returned only if
     * resumed, and only added fragments have their child managers searched.
     */
    @SuppressWarnings("unchecked")
    private static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return (T) f;
            if (f.isAdded()) {
                T found = find(f.getChildFragmentManager(), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row (or button) that shows the text. */
    public static void clickText(View root, String text) {
        View v = withText(root, text);
        // Fails with the text that wasn't found, not with a null pointer further on.
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs what the click posted to the main looper, so its effect can be seen at once.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first; returns the first visible TextView whose text equals the string, or null.
     * contentEquals also matches styled text.
     */
    public static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every text shown under the view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden views are left out through isShown, and the order is the order of the view tree.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
