/*
 * Mirrors an observed Float onto a SeekBar, scaled through AppHelpers.absScale against 100 and
 * truncated to int. Null values, and updates while VolumeController is ducking, are skipped, so
 * the bar keeps its last position.
 */
package app.player.listener;

import android.widget.SeekBar;

import app.common.state.VolumeController;
import app.util.AppHelpers;
import androidx.lifecycle.Observer;

public final class SeekBarProgressObserver implements Observer {

    public final SeekBar seekBar;

    public SeekBarProgressObserver(SeekBar seekBar2) {
        this.seekBar = seekBar2;
    }

    @Override
    public final void onChanged(Object t) {
        SeekBar seekBar2 = this.seekBar;
        Float f = (Float) t;
        if (f != null && !VolumeController.getInstance().ducking) {
            seekBar2.setProgress((int) AppHelpers.absScale(f, 100.0f));
        }
    }
}
