/*
 * Chooses the ambiance for background music, then either starts it on the service's handler or
 * stops the service. Playback only happens when PlayTraceTracker returns a recent trace. The
 * ambiance starts as the default and can be replaced according to the ambiance id in the current
 * Setting. If no ambiance results, the service releases its UI and stops.
 */
package app;

import cn.seltador.ease.BackgroundMusicPlaybackService;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.storage.dao.Setting;

import app.common.state.AmbianceRepository;
import app.common.state.PlayTraceTracker;
import app.common.state.SettingStore;
import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;

public class BackgroundMusicStarter implements Runnable {
    public final BackgroundMusicPlaybackService service;

    public BackgroundMusicStarter(BackgroundMusicPlaybackService backgroundMusicPlaybackService) {
        this.service = backgroundMusicPlaybackService;
    }

    @Override
    public void run() {
        PlayTraceTracker tracker = PlayTraceTracker.getInstance();
        Object playTrace = tracker.getRecentTrace();
        // With no recent trace, control falls through to releaseUiAndStop.
        if (playTrace != null) {
            Ambiance ambiance = AmbiancePlayerViewModel.defaultAmbiance();
            Setting setting = SettingStore.getInstance().setting.d();
            if (setting != null) {
                int ambianceId = setting.getAmbianceId();
                // An id of zero or more is looked up, so if findAmbiance returns null the method
                // stops instead of using the default. For example, id 3 uses findAmbiance(3),
                // -10001 selects NIGHT, -10000 selects LAKE, and any other negative id keeps the
                // default.
                if (ambianceId >= 0) {
                    AmbianceRepository ambianceRepository = AmbianceRepository.getInstance();
                    ambiance = ambianceRepository.findAmbiance(setting.getAmbianceId());
                } else if (ambianceId == -10001) {
                    ambiance = AmbiancePlayerViewModel.NIGHT;
                } else if (ambianceId == -10000) {
                    ambiance = AmbiancePlayerViewModel.LAKE;
                }
            }
            if (ambiance != null) {
                e.m.a.a.g(2, "BackgroundMusic", e.d.a.a.a.L("setting one: ").append(ambiance.id).toString());
                // A final copy is required because the anonymous Runnable can capture only
                // effectively final locals, and ambiance is reassigned above.
                Ambiance finalAmbiance = ambiance;
                // prepareTrack and then play run later, in that order, on the service handler's
                // thread. The return below skips the stop.
                service.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BackgroundMusicStarter.this.service.prepareTrack(finalAmbiance.getAudio().toString());
                        BackgroundMusicStarter.this.service.play();
                    }
                });
                return;
            }
        }
        this.service.releaseUiAndStop();
    }
}
