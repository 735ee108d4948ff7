/*
 * Shows sharePopup only when MusicPlayer's current voice is a trial and the share offer is on. The
 * emitted Boolean is not used, and the offer is read again through isShuffle, which treats an
 * unset value as false.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.player.AudioPlayerFragment;

import java.util.Objects;

import app.util2.MusicPlayer;
import androidx.lifecycle.Observer;

public final class TrialBadgeObserver implements Observer {
    public final AudioPlayerFragment fragment;

    @Override
    public final void onChanged(Object _o) {
        AudioPlayerFragment fragment = this.fragment;
        Boolean b = (Boolean) _o;
        Objects.requireNonNull(fragment);

        VoiceContent currentContent = MusicPlayer.getCurrentContent();
        boolean trial = currentContent != null && currentContent.isTrial();
        fragment.sharePopup.setVisibility(trial && fragment.playerViewModel.isShuffle() ? View.VISIBLE : View.GONE);

    }

    public TrialBadgeObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }
}
