/*
 * Runs a sleep countdown: startCountdown stores the remaining seconds and starts a Timer whose
 * SleepTickTask fires every second, and each tick reaches tickHandler on the main looper. There
 * the seconds are counted down; when they run out, playback is paused if playing, sleepMode is set
 * to 0 and the timer is cancelled. cancelTimer and startCountdown are synchronized on this
 * instance so they do not swap timer at the same time.
 */
package app.common.state;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.util2.MusicPlayer;
import e.m.a.a;

import java.util.Timer;

import m.p.p_2;

public class SleepTimerRepository {

    public volatile static SleepTimerRepository instance;

    /**
     * Replaced on each startCountdown and set to null by cancelTimer, so code reading it must
     * allow for null.
     */
    public Timer timer = new Timer();
    public p_2<Long> remainingSeconds = new p_2<>();
    /**
     * A mode value where only 1 counts as active in isSleepActive.
     */
    public final p_2<Long> sleepMode = new p_2<>();

    /**
     * Lazily creates the single instance on first call.
     */
    public static SleepTimerRepository getInstance() {
        if (instance == null){
            instance = new SleepTimerRepository();
        }
        return instance;
    }

    synchronized public void cancelTimer() {
        // The null check lets cancelTimer run twice in a row, for example once from the tick
        // handler and once from the caller.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        remainingSeconds.l(null);
    }

    public boolean isSleepActive(){
        // A null mode or any value other than 1 reads as inactive.
        return sleepMode.d()!=null&& sleepMode.d()==1;
    }

    public void setSleepMode(long mode) {
        this.sleepMode.l(mode);
    }

    public void postSleepMode(int mode) {
        this.sleepMode.i((long) mode);
    }

    /**
     * Any running timer is cancelled first, so two countdowns never tick together; the first tick
     * comes one second after the call.
     */
    public void startCountdown(long remainingSeconds) {
        synchronized(this)
        {
            this.remainingSeconds.l(remainingSeconds);
            synchronized(this)
            {
                if(this.timer != null)
                {
                    this.timer.cancel();
                    this.timer = null;
                }
                this.timer = new Timer();
                this.timer.schedule(new SleepTickTask(this), 1000, 1000);
            }
        }
    }

    // Counts the remaining seconds down on each tick and pauses playback once it runs out
    @SuppressLint("HandlerLeak")
    public Handler tickHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // The handler ignores msg.what and acts on the seconds value alone.
            Long seconds = remainingSeconds.d();
            // After cancelTimer has handed null to remainingSeconds, a late tick that is still
            // queued stops here.
            if (seconds == null) return;
            if (seconds > 0){
                remainingSeconds.l((seconds - 1));
            }
            // Worked values: 2 becomes 1 and keeps running; 1 becomes 0 and stops; a value already
            // at 0 is not decremented, but the local -1 still triggers the stop.
            seconds = seconds - 1;
            if (seconds <= 0){
                a.g(Log.DEBUG,"SleepRepository","stop player");
                // Failures from the player service are swallowed so the mode reset and timer
                // cancel below still run.
                try {
                    if (MusicPlayer.service != null && MusicPlayer.service.isPlaying()) {
                        MusicPlayer.service.pause();
                    }
                } catch (Exception ignored) {

                }
                setSleepMode(0L);
                cancelTimer();
            }
        }
    };

    /**
     * The int seconds widen to long for startCountdown.
     */
    public void startTimer(int seconds) {
        startCountdown(seconds);
    }
}
