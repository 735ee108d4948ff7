/*
 * Toggles the info layout on clicks. While playing with infoLayout visible it calls
 * updateInfoVisibility; otherwise it calls showInfoLayout, so a paused player always gets
 * showInfoLayout.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

public class PlayPauseClickListener implements View.OnClickListener {

    public final AudioPlayerFragment fragment;

    public PlayPauseClickListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View p0) {
        if (fragment.playerViewModel.isPlaying() && fragment.infoLayout.getVisibility() == View.VISIBLE) {
            fragment.updateInfoVisibility();
        } else {
            fragment.showInfoLayout();
        }
    }
}
