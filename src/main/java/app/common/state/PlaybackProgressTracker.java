package app.common.state;

import java.util.concurrent.TimeUnit;

import app.util2.SingleEventLiveData;

import m.p.p_2;

import s.a.j;
import s.a.p.b;
import s.a.s.b.a;

/**
 * 播放进度汇报器
 */
public class PlaybackProgressTracker {
    public b progressSubscription;
    public static volatile PlaybackProgressTracker instance;

    public PlaybackProgressTracker() {
        trackLive = new SingleEventLiveData<>();
        positionLive = new SingleEventLiveData<>();
        voiceLive = new SingleEventLiveData<>();
        durationLive = new SingleEventLiveData<>();
        stateLive = new SingleEventLiveData<>();
        progressLive = new SingleEventLiveData<>();
    }

    /**
     * Unsynchronized lazy init despite the volatile field; a race may create two trackers.
     */
    public static PlaybackProgressTracker getInstance() {
        if (instance == null) {
            instance = new PlaybackProgressTracker();
        }
        return instance;
    }

    /**
     * -1 means no media has been opened yet.
     */
    public long currentMediaId = -1;
    public p_2<Long> trackLive, positionLive, voiceLive, durationLive, stateLive;
    public p_2<Long> progressLive;

    /**
     * Publishes the ordinal, then takes the voice subject, samples it once per second, and hands
     * each value to PlayerLongHandler for this ordinal.
     */
    public void startProgress(long ordinal) {
        progressLive.i(ordinal);

        j.e(PlayCounter.getInstance().voiceSubject)
                .b(1, TimeUnit.SECONDS)
                .k(s.a.t.a.c_4)
                .f(s.a.o.a.a.a())
                .i(new PlayerLongHandler(this, ordinal), a.c_4);
    }

    public void setMediaId(long ordinal) {
        e.m.a.a.b(String.format("opening mediaId: %d old: %d", ordinal, currentMediaId));
        currentMediaId = ordinal;
    }
}
