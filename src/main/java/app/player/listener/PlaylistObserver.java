/*
 * Reloads the player content for MusicPlayer's current content id whenever the observed list
 * changes; the list's items, or a null list, are not read.
 */
package app.player.listener;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

import java.util.List;

import app.util2.MusicPlayer;
import androidx.lifecycle.Observer;

public class PlaylistObserver implements Observer<List> {

    public final AudioPlayerFragment fragment;

    public PlaylistObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List list) {
        fragment.playerViewModel.reloadContent(MusicPlayer.getCurrentContentId());
    }
}
