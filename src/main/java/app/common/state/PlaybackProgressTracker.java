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
        currentContentId = ordinal;
    }

    /** The media the player screen's triggers must match; follows {@link #currentMediaId}. */
    public long currentContentId = -1;

    // One-shot signals of the player screen, each carrying the media id they are about.
    /** The server allows the share-to-unlock popup for the media (prePlay canPop said yes). */
    public final p_2<Long> sharePopTrigger = new SingleEventLiveData<>();
    /** The popup is not allowed: the flow dialog may show instead. */
    public final p_2<Long> flowDialogTrigger = new SingleEventLiveData<>();
    /** Two seconds of play have passed: the care memo shows. */
    public final p_2<Long> memoTrigger = new SingleEventLiveData<>();
    /** A media started: the flow widget and the trial limits are looked at again. */
    public final p_2<Long> flowWidgetTrigger = new SingleEventLiveData<>();
    public final p_2<Long> trialTrigger = flowWidgetTrigger;
    public final p_2<Long> progress = new SingleEventLiveData<>();

    // The names the play-start handlers post the signals under.
    public final p_2<Long> successKeys = sharePopTrigger;
    public final p_2<Long> failureKeys = flowDialogTrigger;
    public final p_2<Long> positionSubject = memoTrigger;
    public final p_2<Long> mediaId = flowWidgetTrigger;

    /** A voice was resumed: it becomes the tracked media. */
    public void startTracking(long voiceId) {
        setMediaId(voiceId);
    }

    /** Stops tracking the media once its play was logged. */
    public void clear(long id) {
        if (currentMediaId == id) {
            setMediaId(-1);
        }
    }
}
