/*
 * Binds the player services before MainActivity so the radio really plays, then follows one played
 * track to the server's play log, the explore pager's recently played page and the history page.
 * The controllers of the bound services are kept per test and destroyed by endPlayer, after
 * MusicPlayer.service has been cleared. The two title helpers read the adapters' item lists
 * instead of the rows on screen, so a track scrolled out of view still counts.
 */
package cn.seltador.ease.ui.playlist;

import static cn.seltador.ease.ui.playlist.LibraryJobsTest.clickText;
import static cn.seltador.ease.ui.playlist.LibraryJobsTest.shown;

import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.RecentContentAdapter;
import app.ui.adapter.VoiceListAdapter;
import app.util2.MusicPlayer;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.BackgroundMusicPlaybackService;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.explore.ExploreFragment;
import cn.seltador.ease.ui.history.HistoryFragment;
import cn.seltador.ease.ui.recent.RecentFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ServiceController;

/**
 * Which plays: the history and recent plays of what the radio played. The player service
 * is bound here; it is ended after each test, as the app's process would end, so the next test
 * starts with a quiet player.
 */
public class LibraryPlaybackTest extends AppTestBase {
    /**
     * An instance field: each test gets a fresh list holding only the services it bound.
     */
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    @After
    public void endPlayer() {
        // Unbound first, as Android disconnects the app before it destroys the service; the
        // player panel would otherwise ask the ended player for its position.
        MusicPlayer.service = null;
        // Each bound service is destroyed, so the next test's player starts quiet.
        services.forEach(ServiceController::destroy);
    }

    /**
     * A track played on the radio page is logged with the server and listed in the history;
     * the explore pager's recently played page shows it from the local play traces.
     */
    @Test
    public void playedTrackInHistoryAndRecent() {
        MainActivity main = startWithPlayer();
        signIn("13900000104");
        int before = server.requests("POST /api/play/log");
        // A new play-log request shows the radio has started a track, whose title is then read.
        waitFor(() -> server.requests("POST /api/play/log") > before);
        String title = MusicPlayer.getCurrentContent().title;

        // The radio keeps playing, and while it plays the pager here does not settle on the page;
        // the page is made and its list filled all the same.
        clickText(main.findViewById(R.id.wheel_picker), "最近播放");
        // Waits until the recently played page's list holds the track.
        waitFor(() -> recentTitles(shown(main, ExploreFragment.class)).contains(title));

        click(main, R.id.mobile_vip);
        click(main, R.id.btn_history);
        waitFor(() -> shown(main, HistoryFragment.class) != null && historyTitles(shown(main, HistoryFragment.class)).contains(title));
    }

    /** The titles the history lists (the radio plays on, so the track may be below the rows in view). */
    private static List<String> historyTitles(HistoryFragment history) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = history.getView().findViewById(R.id.list);
        // The list's adapter wraps a VoiceListAdapter, and that adapter's items are read.
        for (VoiceContent voice : ((VoiceListAdapter) ((e.i.a.a.a) list.getAdapter()).d).items) titles.add(voice.title);
        return titles;
    }

    /** The titles the explore pager's recently played page lists. */
    private static List<String> recentTitles(ExploreFragment explore) {
        List<String> titles = new ArrayList<>();
        for (Fragment f : explore.getChildFragmentManager().getFragments()) {
            // Only pages whose view has been made are read; the others have no list yet.
            if (f instanceof RecentFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.list);
                for (ContentBean bean : ((RecentContentAdapter) list.getAdapter()).contents) titles.add(bean.getTitle());
            }
        }
        return titles;
    }

    /** MainActivity with the player services bound: Robolectric has to be handed the real binders, as Android would connect them. */
    private MainActivity startWithPlayer() {
        bind(MusicPlaybackService.class);
        bind(BackgroundMusicPlaybackService.class);
        // The services are bound first, so MainActivity finds them connected when it starts.
        return startMain();
    }

    private void bind(Class<? extends Service> type) {
        // The controller is kept, so endPlayer can destroy the service after the test.
        services.add(bindService(type));
    }
}
