package app.player.listener;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

import java.util.List;

import app.util2.MusicPlayer;
import m.p.q_2;

/**
 * The list contents are unused; any change reloads the current content.
 */
public class PlaylistObserver implements q_2<List> {

    public final AudioPlayerFragment fragment;

    public PlaylistObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(List list) {
        fragment.playerViewModel.reloadContent(MusicPlayer.getCurrentContentId());
    }
}
