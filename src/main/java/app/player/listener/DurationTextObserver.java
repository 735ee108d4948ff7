/*
 * Writes the observed duration into the fragment's countdown text through
 * MusicPlayer.formatDuration; a null value shows a --:-- placeholder instead.
 */
package app.player.listener;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

import app.common.state.RestrictRepository;
import app.util2.MusicPlayer;
import androidx.lifecycle.Observer;

public class DurationTextObserver implements Observer<Long> {

    public final AudioPlayerFragment fragment;

    public DurationTextObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Long aLong) {
        // Zero and negative values are still formatted; only null gets the placeholder.
        if (aLong != null) {
            fragment.countDownText.setText(MusicPlayer.formatDuration(fragment.getActivity(), aLong));
        } else {
            RestrictRepository.getInstance();
            fragment.countDownText.setText("--:--");
        }
    }
}
