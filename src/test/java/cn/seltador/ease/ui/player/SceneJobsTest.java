/*
 * Drives the background-scene screens under Robolectric, with both playback services running, and
 * checks what they play, store and open. openPicker starts the ambiance and voice services into
 * the static fields the tests read. It then launches MainActivity, waits for the loaded scene and
 * taps through the Me tab and settings to the scene picker, pausing each covered screen by hand.
 * Every screen built through open goes to the front of the shared opened list, and closeScreens
 * ends them all after each test. scene waits for a title in the picker's adapter, scrolls to it
 * and hands back that card's row view.
 */
package cn.seltador.ease.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.common.state.LifecycleHolder;
import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.sheet.WallPaperAdapter;
import app.util2.BackgroundMusicController;
import app.util2.MusicPlayer;

import cn.seltador.ease.BackgroundMusicPlaybackService;
import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.preview.PreviewActivity;
import cn.seltador.ease.ui.setting.SettingActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.ui.wallpaper.WallPaperPickActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The background scenes and their ambient sound, reached from MainActivity:
 * the Me tab's settings, "更换背景", the scene picker, a scene's preview. The download test runs
 * first: the download manager is made once per process, with the first test's app.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SceneJobsTest extends AppTestBase {
    /**
     * The ambiance service that openPicker starts for each test; its isPlaying flag and
     * playback.baseVolume are what the tests check.
     */
    static BackgroundMusicPlaybackService bgm;
    /**
     * The voice service that openPicker starts; its audioFocusListener is compared by identity
     * with the last focus request.
     */
    static MusicPlaybackService voice;
    /**
     * Newest first, so the top screen ends before the screens below it, and opened.get(0) is
     * always the screen built last.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen as launch does, and keeps it to end it after the test. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the screen through create, start and resume, the way a launch from the
        // intent would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Inserted at the front: after openPicker the list is [picker, settings], and a later open
        // goes in before the picker.
        opened.add(0, controller);
        return controller.get();
    }

    /** The screens of a test end with it, so none of them hears the next test's app. */
    @After
    public void closeScreens() {
        // Pause, stop, then destroy, from the top screen down.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Emptied, so the next test doesn't end controllers that are already destroyed.
        opened.clear();
    }

    /** MainActivity's Me tab, its settings, then the scene picker; the screens below pause. */
    static WallPaperPickActivity openPicker() {
        // Both services are started before MainActivity, so the picker's sound and the radio's
        // voice have services to play in.
        voice = PlayerJobsTest.startService(MusicPlaybackService.class);
        bgm = PlayerJobsTest.startService(BackgroundMusicPlaybackService.class);
        MainActivity main = startMain();
        // The scene the start loads from the server, as it has long before a user gets to the picker.
        waitFor(() -> SettingStore.getInstance().ambiance.getValue() != null);
        // These taps only record the settings intent, which nextStarted then hands to open.
        click(main, R.id.mobile_vip);
        click(main, R.id.set_set);
        // Starting an activity here only records its intent, so the covered screen is paused by
        // hand, as Android would pause it, before the next screen is built.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        SettingActivity settings = open(SettingActivity.class, nextStarted());
        click(settings, R.id.set_wallpaper);
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(settings);
        WallPaperPickActivity picker = open(WallPaperPickActivity.class, nextStarted());
        // The card itself is not used here; the call only makes the picker return once the
        // server's scenes are listed.
        scene(picker, "湖畔");
        return picker;
    }

    /**
     * The picker plays the chosen scene's sound in the ambiance service; a scene's
     * preview downloads its sound, video and picture, and "select" makes it the scene.
     */
    @Test
    public void pickPreviewDownloadAndSetAScene() {
        WallPaperPickActivity picker = openPicker();
        // The audio URL of the stored scene, as text, to compare with what the ambiance controller
        // is playing.
        String chosen = SettingStore.getInstance().ambiance.getValue().getAudio().toString();
        // Playback starts on its own threads, so the test waits for the URL instead of reading it
        // at once.
        waitFor(() -> chosen.equals(BackgroundMusicController.getCurrentUrl()));
        assertTrue(bgm.isPlaying);

        scene(picker, "溪流").performClick();
        PreviewActivity preview = open(PreviewActivity.class, nextStarted());
        View select = preview.findViewById(R.id.select_btn);
        // The select button shows only once the preview's downloads are done, and by then the
        // progress layout must be gone.
        waitFor(() -> select.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, preview.findViewById(R.id.progress_layout).getVisibility());

        select.performClick();
        // Selecting finishes the preview, and only after that is the stored scene read.
        waitFor(preview::isFinishing);
        assertEquals(5, SettingStore.getInstance().ambiance.getValue().id);
    }

    /** Back on the picker, once a scene's preview has covered it and closed, unlocks the scenes. */
    @Test
    public void previewedThenBackUnlocksTheScenes() {
        WallPaperPickActivity picker = openPicker();
        // The picker's controller, since open put it at the front of the list.
        ActivityController<?> pickerScreen = opened.get(0);
        scene(picker, "溪流").performClick();
        // The preview's intent is used up but no preview is built, so being covered and uncovered
        // is played out on the picker alone.
        assertNotNull(nextStarted());
        pickerScreen.pause().stop();
        pickerScreen.restart().resume();
        picker.getOnBackPressedDispatcher().onBackPressed();
        waitFor(picker::isFinishing);
        // The view model comes from LifecycleHolder's store, so it is the instance the app itself
        // holds, not one new to the test.
        assertFalse(new ViewModelProvider(LifecycleHolder.getInstance()).get(AmbiancePlayerViewModel.class).isLocked());
    }

    /** The picker's sound slider sets the ambiance volume the ambiance service plays at. */
    @Test
    public void sliderSetsTheAmbianceVolume() {
        WallPaperPickActivity picker = openPicker();
        // The ambiance must be playing, so the new volume reaches a running player.
        waitFor(() -> bgm.isPlaying);
        android.widget.SeekBar slider = picker.findViewById(R.id.volume_seekbar);
        ((cn.seltador.ease.ui.wallpaper.WallPaperPickFragment) picker.getSupportFragmentManager().getFragments().get(0))
                .volumeChangeListener.onProgressChanged(slider, 40, true);
        // Gives the posted update time to reach the store and the service before either is read.
        settle(300);
        assertEquals(0.4f, SettingStore.getInstance().bgmVolume.getValue(), 0.001f);
        assertEquals(0.4f, bgm.playback.baseVolume, 0.001f);
    }

    /**
     * A VIP-only scene stays locked for a non-VIP: it wears the VIP badge, and once the free
     * listening is spent it leads to the VIP centre instead of its preview; a free scene previews.
     */
    @Test
    public void vipSceneStaysLockedForANonVip() {
        WallPaperPickActivity picker = openPicker();
        View vipScene = scene(picker, "雨夜");
        // Only the scene marked for VIP wears the badge; the free scene "湖畔" keeps it gone.
        assertEquals(View.VISIBLE, vipScene.findViewById(R.id.vip_badge).getVisibility());
        assertEquals(View.GONE, scene(picker, "湖畔").findViewById(R.id.vip_badge).getVisibility());

        // The free listening of this non-VIP is spent, as the play counters leave the stored restrict.
        Restrict restrict = RestrictRepository.getInstance().restrict.getValue();
        // Each counter is pushed out of range: dayDuration is one past EXTRA_MAX_MS_LONG. The same
        // object is changed in place and then published again so its observers receive it.
        restrict.totalLimited = true;
        restrict.completedCount = 100;
        restrict.dayDuration = Restrict.EXTRA_MAX_MS_LONG + 1;
        RestrictRepository.getInstance().publishRestrict(restrict);

        vipScene.performClick();
        Intent next = nextStarted();
        // With the free listening spent, the VIP scene's tap leads to the VIP centre instead of
        // its preview.
        assertEquals(VipCenterActivity.class.getName(), next.getComponent().getClassName());
        scene(picker, "湖畔").performClick();
        // The free scene still leads to its preview under the same spent restrict.
        assertEquals(PreviewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * A voice plays over the scene (the explore tab's radio, paused and played again by the
     * user). The voice asks for focus that lets the ambiance duck (Robolectric grants it without
     * telling the ambiance), and the scene plays on.
     */
    @Test
    public void voiceOverTheSceneLetsItsAmbianceDuck() {
        openPicker();
        // The voice needs a queue from the radio before it can be toggled.
        waitFor(() -> bgm.isPlaying && MusicPlayer.getQueueSize() > 0);
        // If the voice is playing, this tap pauses it, so in both cases the next tap is a play.
        if (MusicPlayer.isPlaying()) MusicPlayer.togglePlayback();
        MusicPlayer.togglePlayback();
        // Not whether it plays at this instant: the radio, opening its next voice on its own
        // threads, may stop or play it between the taps. Any play of the voice asks for the focus.
        ShadowAudioManager.AudioFocusRequest focus = Shadows.shadowOf(
                (AudioManager) context().getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest();
        // Compared by identity, so the focus request is known to come from the voice service and
        // not from the ambiance.
        assertSame(voice.audioFocusListener, focus.listener);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, focus.durationHint);
        settle(300);
        // The ambiance still plays after the voice's focus request.
        assertTrue(bgm.isPlaying);
    }

    /** The picker's card of the scene, scrolled into view once the server's scenes are listed. */
    static View scene(WallPaperPickActivity picker, String title) {
        RecyclerView list = picker.findViewById(R.id.list);
        // A one-element array, because the lambda below can only capture an effectively final
        // variable.
        int[] at = {-1};
        waitFor(() -> {
            List<Ambiance> items = ((WallPaperAdapter) list.getAdapter()).items;
            // The items stay null until the scenes arrive; in that case the check returns false
            // and waitFor tries again.
            for (int i = 0; items != null && i < items.size(); i++) {
                // If a title occurs twice, the last index wins.
                if (title.equals(items.get(i).title)) at[0] = i;
            }
            return at[0] >= 0;
        });
        // Scrolling first gets the card bound, so row can find it among the list's children.
        list.scrollToPosition(at[0]);
        return PlayerJobsTest.row(picker, title);
    }
}
