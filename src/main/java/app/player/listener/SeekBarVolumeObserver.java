/*
 * Mirrors volume changes onto the seek bar only while VolumeController is ducking. Null values and
 * changes outside ducking are ignored; the same b call with 100 as in SeekBarProgressConsumer sets
 * the progress.
 */
package app.player.listener;

import android.widget.SeekBar;

import app.common.state.VolumeController;
import androidx.lifecycle.Observer;

public final class SeekBarVolumeObserver implements Observer<Float> {

    public final SeekBar seekBar;

    public SeekBarVolumeObserver(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override public void onChanged(Float it) {
        int DEFAULT_POSITION = 100;
        if (null != it && VolumeController.getInstance().ducking) {
            this.seekBar.setProgress((int) e.d.a.a.a.b(it, (float) DEFAULT_POSITION));
        }
    }
}
