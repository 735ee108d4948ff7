/*
 * Shows the fragment's countdown text while the observed value is positive and hides it otherwise.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

import app.common.state.RestrictRepository;
import androidx.lifecycle.Observer;

public class CountDownVisibilityObserver implements Observer<Long> {

    public final AudioPlayerFragment fragment;

    public CountDownVisibilityObserver(AudioPlayerFragment fragment) {this.fragment = fragment;}

    @Override
    public void onChanged(Long aLong) {
        // Null, zero and negative values all take the GONE branch, so the text also gives up its
        // space in the layout.
        if (aLong != null && aLong > 0) {
            e.m.a.a.b("count down checked" + aLong);
            fragment.countDownText.setVisibility(View.VISIBLE);
        } else {
            RestrictRepository.getInstance();
            fragment.countDownText.setVisibility(View.GONE);
        }
    }

}
