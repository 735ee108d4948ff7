/*
 * Moves a volume seek bar to the observed factor scaled by 100, only while VolumeController is not
 * ducking; SceneVolumeObserver covers the ducking case.
 */
package app.player.listener;

import android.widget.SeekBar;

import app.common.state.VolumeController;
import app.util.AppHelpers;
import androidx.lifecycle.Observer;

public final class ForegroundVolumeObserver implements Observer {
    public final SeekBar seekBar;

    public ForegroundVolumeObserver(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onChanged(Object obj) {
        SeekBar seekBar = this.seekBar;
        Float factor = (Float) obj;
        // A null factor leaves the bar untouched.
        if (factor == null) return;
        if (!VolumeController.getInstance().ducking) {
            seekBar.setProgress((int) AppHelpers.absScale(factor, 100.0F));
        }
    }
}
