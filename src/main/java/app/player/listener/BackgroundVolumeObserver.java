/*
 * Keeps a volume seek bar and its caption in step with VolumeController's ducking flag: on each
 * change the bar shows either SettingStore's bgmVolume or its volumeFactor, and the caption is set
 * to the matching one of two fixed texts.
 */
package app.player.listener;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Optional;

import app.common.state.SettingStore;
import app.common.state.VolumeController;
import androidx.lifecycle.Observer;

public final class BackgroundVolumeObserver implements Observer {
    public final SeekBar seekBar;
    public final TextView label;

    public BackgroundVolumeObserver(SeekBar seekBar, TextView label) {
        this.seekBar = seekBar;
        this.label = label;
    }

    @Override
    public final void onChanged(Object obj) {
        SeekBar seekBar = this.seekBar;
        TextView label = this.label;
        Boolean ducking = (Boolean) obj;
        // The setting is picked by VolumeController's ducking flag at call time; if the chosen
        // value is null, the bar keeps its progress but the caption below still updates.
        Optional.ofNullable((Float) (VolumeController.getInstance().ducking
                ? SettingStore.getInstance().bgmVolume
                : SettingStore.getInstance().volumeFactor).d())
                .ifPresent(new SeekBarProgressConsumer2(seekBar));
        label.setText(VolumeController.getInstance().ducking ? "场景音" : "背景音乐");
    }
}
