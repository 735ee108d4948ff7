/*
 * Runs when a voice starts. It bumps ActivityAdManager's count and builds a chain from a
 * MediaOpenCounter that ends in a ThreeStateTrigger, then starts progress tracking for voiceId and
 * records the start in RestrictRepository.
 */
package app;

import cn.seltador.ease.MusicPlaybackService;

import app.common.state.ActivityAdManager;
import app.common.state.MediaOpenCounter;
import app.common.state.PlaybackProgressTracker;
import app.common.state.RestrictRepository;
import app.common.state.ThreeStateTrigger;
import io.reactivex.functions.Action;

public class ResumeAction implements Action {

    public final long voiceId;

    public ResumeAction(MusicPlaybackService service, long voiceId) {
        this.voiceId = voiceId;
    }

    @Override
    public void run() throws Exception {
        ActivityAdManager activityAdManager = ActivityAdManager.getInstance();
        // Because of the pre-increment, loadActivity runs only on the call where the count reaches
        // 5, not on any later call.
        if (++activityAdManager.count == 5) {
            activityAdManager.loadActivity();
        }
        MediaOpenCounter counter = new MediaOpenCounter(activityAdManager);
        new s.a.s.e.d.a<>(counter)
                .k(s.a.t.a.c_4)
                .f(s.a.o.a.a.a())
                .i(new ThreeStateTrigger(activityAdManager), s.a.s.b.a.c_4);
        PlaybackProgressTracker.getInstance().startTracking(voiceId);
        RestrictRepository.getInstance().countVoiceStart();
    }
}
