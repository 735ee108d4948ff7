/*
 * Observer that sets the sound seek bar from an emitted Float progress with the same 180 scaling
 * as SetStyleProgressConsumer. It skips null values.
 */
package app.fm.ui;

import cn.seltador.ease.ui.fm.FmSetStyleFragment;

import app.common.state.VolumeController;
import app.util.AppHelpers;
import androidx.lifecycle.Observer;

public final class SetStyleProgressObserver implements Observer {
    public final FmSetStyleFragment fragment;

    public SetStyleProgressObserver(FmSetStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        final Float progress = (Float) o;
        // While VolumeController reports ducking, updates are skipped. In that state
        // SetStyleVipStateObserver drives the bar from bgmVolume instead.
        if (progress != null && !VolumeController.getInstance().ducking) {
            fragment.soundSeekBar.setProgress((int) AppHelpers.absScale(progress, 180.0F));
        }
    }
}
