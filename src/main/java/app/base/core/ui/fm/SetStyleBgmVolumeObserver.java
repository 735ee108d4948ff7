/*
 * Observes a Float volume and moves the fragment's soundSeekBar. A null value, or a change while
 * VolumeController's ducking flag is false, leaves the dial as it is.
 */
package app.base.core.ui.fm;

import cn.seltador.ease.ui.fm.FmSetStyleFragment;

import app.common.state.VolumeController;
import app.util.AppHelpers;
import androidx.lifecycle.Observer;

/**
 * Shows the background-sound volume on the custom style's sound dial while the dial controls the
 * background sound.
 */
public final class SetStyleBgmVolumeObserver implements Observer {
    public final FmSetStyleFragment fragment;

    public SetStyleBgmVolumeObserver(FmSetStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        final Float volume = (Float) o;
        // The dial spans 0 to 180, the same scale the drag listener divides by.
        if (volume != null && VolumeController.getInstance().ducking) {
            // The scaled value is truncated to an int, because setProgress takes whole steps.
            fragment.soundSeekBar.setProgress((int) AppHelpers.absScale(volume, 180.0F));
        }
    }
}
