/*
 * Moves a volume seek bar to the observed factor scaled by 100, only while VolumeController is
 * ducking; a null factor or the non-ducking state leaves the bar unchanged.
 */
package app.player.listener;

import android.widget.SeekBar;

import app.common.state.VolumeController;
import app.util.AppHelpers;
import androidx.lifecycle.Observer;

public final class SceneVolumeObserver implements Observer {
    public final SeekBar seekBar;

    public SceneVolumeObserver(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onChanged(Object obj) {
        SeekBar seekBar = this.seekBar;
        Float factor = (Float) obj;
        if (factor != null && VolumeController.getInstance().ducking) {
            seekBar.setProgress((int) AppHelpers.absScale(factor, 100.0F));
        }
    }
}
