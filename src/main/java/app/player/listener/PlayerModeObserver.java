/*
 * Refreshes the volume seek bar and its label when the observed mode flag changes. The flag value
 * itself is unused; VolumeController.ducking decides both outputs.
 */
package app.player.listener;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Optional;

import app.common.state.SettingStore;
import app.common.state.VolumeController;
import androidx.lifecycle.Observer;

public final class PlayerModeObserver implements Observer<Boolean> {

    public final SeekBar seekBar;
    public final TextView label;

    public PlayerModeObserver(SeekBar seekBar, TextView label) {
        this.seekBar = seekBar;
        this.label = label;
    }

    @Override public void onChanged(Boolean bool) {
        SeekBar seekBar = this.seekBar;
        TextView textView = this.label;
        // Ducking reads bgmVolume, otherwise volumeFactor. A null value skips the seek bar update
        // through Optional, but the label still changes.
        Optional.ofNullable(
                (Float) (VolumeController.getInstance().ducking ? SettingStore.getInstance()
                        .bgmVolume.d() : SettingStore.getInstance().volumeFactor.d()))
                .ifPresent(new SeekBarProgressConsumer(seekBar));
        textView.setText(VolumeController.getInstance().ducking ? "场景音" : "背景音乐");
    }
}
