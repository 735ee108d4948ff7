/*
 * SeekBar that acts as an ExoPlayer TimeBar. Player positions arrive through setPosition and
 * setBufferedPosition and become percentages; user drags go back out to the scrub listeners as
 * millisecond positions. Progress runs on a 0-100 scale, the SeekBar's default maximum, and every
 * conversion scales by durationMs.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ui.TimeBar;

import java.util.concurrent.CopyOnWriteArraySet;

public class MyTimeBar extends SeekBar implements TimeBar {

    /**
     * A copy-on-write set lets listeners add or remove themselves during a callback, and the same
     * listener is never registered twice.
     */
    public CopyOnWriteArraySet<OnScrubListener> listeners;

    public OnSeekBarChangeListener seekBarListener;

    public long durationMs;
    public boolean scrubbing;

    public MyTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        listeners = new CopyOnWriteArraySet<>();
        seekBarListener =
                new OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Ignores setProgress calls made from setPosition, so only drags report
                        // scrub moves. Example: progress 25 with durationMs 200000 reports 50000
                        // ms.
                        if (!fromUser) {
                            return;
                        }
                        for (OnScrubListener listener : listeners) {
                            listener.onScrubMove(MyTimeBar.this, (long) (progress / 100f * durationMs));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        startScrubbing((long) (seekBar.getProgress() / 100f * durationMs));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        stopScrubbing((long) (seekBar.getProgress() / 100f * durationMs));
                    }
                };
        setOnSeekBarChangeListener(seekBarListener);
        setSplitTrack(false);
    }

    private void stopScrubbing(long position) {
        scrubbing = false;
        for (OnScrubListener listener : listeners) {
            listener.onScrubStop(this, position, false);
        }
    }

    @Override
    public long getPreferredUpdateDelay() {
        // Milliseconds the player controls wait between position updates.
        return 100;
    }

    private void startScrubbing(long position) {
        scrubbing = true;
        for (OnScrubListener listener : listeners) {
            listener.onScrubStart(this, position);
        }
    }

    @Override
    public void addListener(OnScrubListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(OnScrubListener listener) {
        listeners.remove(listener);
    }

    public void setKeyTimeIncrement(long time) {

    }

    public void setKeyCountIncrement(int count) {

    }

    @Override
    public void setPosition(long position) {
        // With a zero or negative duration the percentage would be meaningless. Updates during a
        // drag are dropped so the player does not move the thumb under the finger.
        if (durationMs <= 0 || scrubbing) {
            return;
        }
        setProgress((int) (position * 100f / durationMs));
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        if (durationMs <= 0) {
            return;
        }
        setSecondaryProgress((int) (bufferedPosition * 100f / durationMs));
    }

    @Override
    public void setDuration(long duration) {
        this.durationMs = duration;
    }

    @Override
    public void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount) {

    }
}
