/*
 * Sets a seek bar's progress from a Float scaled by 100 through AppHelpers.absScale and truncated
 * to int; BackgroundVolumeObserver uses it for the volume it picks.
 */
package app.player.listener;

import android.widget.SeekBar;

import app.util.AppHelpers;
import java.util.function.Consumer;

public final class SeekBarProgressConsumer2 implements Consumer {
    public final SeekBar seekBar;

    public SeekBarProgressConsumer2(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void accept(Object obj) {
        seekBar.setProgress((int) AppHelpers.absScale((Float) obj, 100.0F));
    }
}
