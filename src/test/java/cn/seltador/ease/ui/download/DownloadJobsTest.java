/*
 * Takes a radio track through download, the Me tab's downloads list, playback from the local file,
 * and deletion. startWithPlayer binds MusicPlaybackService and BackgroundMusicPlaybackService
 * before startMain and keeps their controllers in services. endPlayer destroys those controllers
 * after clearing MusicPlayer.service. radioPage finds the radio fragment through nested fragment
 * managers, and LibraryJobsTest's helpers read the download records and find rows by their text.
 */
package cn.seltador.ease.ui.download;

import static cn.seltador.ease.ui.playlist.LibraryJobsTest.clickText;
import static cn.seltador.ease.ui.playlist.LibraryJobsTest.records;
import static cn.seltador.ease.ui.playlist.LibraryJobsTest.shown;
import static cn.seltador.ease.ui.playlist.LibraryJobsTest.withText;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.state.VoiceDownloadManager2;
import app.util2.MusicPlayer;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.BackgroundMusicPlaybackService;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Download;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A track downloaded from the radio page, listed, played from its file and
 * deleted. In a class of its own, so it starts in a fresh process, as the download engine, its
 * store and the user session outlive a test in one JVM.
 */
public class DownloadJobsTest extends AppTestBase {
    /**
     * Controllers of every service bound by bind, kept so endPlayer can destroy each one after the
     * test.
     */
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    /** The player service bound to the app. */
    private MusicPlaybackService playback;

    @After
    public void endPlayer() {
        // Unbound first, as Android disconnects the app before it destroys the service.
        MusicPlayer.service = null;
        // Each controller destroys its service, in the order the services were bound.
        services.forEach(ServiceController::destroy);
    }

    /**
     * The radio page's download button has the engine fetch the track into the voice
     * directory and mark its Room record; Me, downloads lists it; a tap plays it from the file;
     * manage, pick, delete removes the record and the row.
     */
    @Test
    public void downloadedTrackListedPlayedFromFileAndDeleted() {
        // At home on Wi-Fi: the tap downloads the voice it is on. Off Wi-Fi the app asks first, and
        // the dialog's button is handled a main-loop turn later, when the radio may be on another.
        Shadows.shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = startWithPlayer();
        // The pager may open on the page picked last (the recent plays); the user picks a radio.
        click(main, R.id.mobile_explore);
        // LibraryJobsTest.clickText taps the wheel entry with this label.
        clickText(main.findViewById(R.id.wheel_picker), "推荐电台");
        // The radio fragment is created after the pick, so it is awaited and then fetched again.
        waitFor(() -> radioPage(main.getSupportFragmentManager()) != null);
        FmSetStyleFragment fm = radioPage(main.getSupportFragmentManager());
        // The radio moves on every few seconds (the stand-in's clips are short); the download is
        // taken while it is on a free one-track voice, which plays in full from the list.
        // (waitFor runs the looper once more when done, so the voice is looked at again before the tap)
        VoiceContent on;
        // The same test runs inside waitFor and again in the while, so the voice held in on passes
        // the test after waitFor's last looper turn as well.
        do {
            waitFor(() -> {
                VoiceContent v = fm.viewModel.currentContent.getValue();
                return v != null && !v.isVip && !v.isMultiTrack() && !v.shouldMixBgm();
            });
            on = fm.viewModel.currentContent.getValue();
        } while (on == null || on.isVip || on.isMultiTrack() || on.shouldMixBgm());
        // The download button on the radio page's view starts the engine for the current voice.
        fm.getView().findViewById(R.id.fm_download).performClick();
        // The radio may have moved on meanwhile, so the track is the one the record names.
        waitFor(() -> records().size() == 1);
        Download record = records().get(0);
        // The record must be for a voice, since the file path below is worked out from the voice's
        // URL.
        assertTrue(record.voice);
        // The voice row is loaded off the main thread by the record's voiceId, and its URL gives
        // the local file.
        VoiceContent voice = offMain(() -> AppDatabase.getInstance().voiceContentDao().findById(record.voiceId));
        File file = VoiceDownloadManager2.getInstance().getVoiceFile(voice.getVoiceUrl());
        assertTrue(file.exists());

        // The Me tab, then its downloads button.
        click(main, R.id.mobile_vip);
        click(main, R.id.btn_downloaded);
        // shown returns the DownloadFragment on screen; the wait also requires the voice's title
        // to appear in its list.
        waitFor(() -> shown(main, DownloadFragment.class) != null
                && withText(shown(main, DownloadFragment.class).getView(), voice.title) != null);
        DownloadFragment downloads = shown(main, DownloadFragment.class);
        clickText(downloads.getView(), voice.title);
        // Played from the file: the current content id must match, and the service's current
        // source must equal the file's path.
        waitFor(() -> MusicPlayer.getCurrentContentId() == voice.id && file.getPath().equals(playback.getCurrentSource()));

        // In edit mode the tap on the title selects the row instead of playing it, and delete then
        // removes the selected row.
        click(main, R.id.btn_edit);
        clickText(downloads.getView(), voice.title);
        click(main, R.id.btn_delete);
        waitFor(() -> withText(downloads.getView(), voice.title) == null);
        assertTrue(records().isEmpty());
        // With no record left, the list's empty layout is shown.
        assertTrue(downloads.getView().findViewById(R.id.empty_layout).isShown());
    }

    /** A radio page of the explore pager, made though the pager may rest on another page. */
    private static FmSetStyleFragment radioPage(FragmentManager manager) {
        // Searches depth-first through child fragment managers.
        for (Fragment f : manager.getFragments()) {
            // A fragment that has no view yet is skipped, so only a radio page that has been
            // created is returned.
            if (f instanceof FmSetStyleFragment && f.getView() != null) return (FmSetStyleFragment) f;
            // Only added fragments are searched further, because getChildFragmentManager throws
            // for a fragment that is not attached.
            FmSetStyleFragment found = f.isAdded() ? radioPage(f.getChildFragmentManager()) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** MainActivity with the player services bound: Robolectric has to be handed the real binders, as Android would connect them. */
    private MainActivity startWithPlayer() {
        // The playback service is kept for the getCurrentSource check after the download is
        // played.
        playback = bind(MusicPlaybackService.class);
        bind(BackgroundMusicPlaybackService.class);
        return startMain();
    }

    private <T extends Service> T bind(Class<T> type) {
        // The controller is recorded for teardown and then unwrapped to the service itself.
        ServiceController<T> controller = bindService(type);
        services.add(controller);
        return controller.get();
    }
}
