/*
 * Sets the seek bar from a Float volume. The value and 100 go through e.d.a.a.a.b, and the int
 * cast drops any fraction of the result.
 */
package app.player.listener;

import android.widget.SeekBar;

import java.util.function.Consumer;

public final class SeekBarProgressConsumer implements Consumer<Float> {

    public final SeekBar seekBar;

    public SeekBarProgressConsumer(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override public void accept(Float it) {
        int DEFAULT_POSITION = 100;
        this.seekBar.setProgress((int) e.d.a.a.a.b(it, (float) DEFAULT_POSITION));
    }
}
