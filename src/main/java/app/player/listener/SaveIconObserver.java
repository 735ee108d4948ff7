/*
 * Sets the player's save icon from a pair of content id and liked flag, ignoring pairs that are
 * null or belong to a track other than the current one.
 */
package app.player.listener;

import android.util.Pair;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.player.AudioPlayerFragment;

import app.common.state.RestrictRepository;
import app.util2.MusicPlayer;
import androidx.lifecycle.Observer;

public class SaveIconObserver implements Observer<Pair<Long, Boolean>> {

    public final AudioPlayerFragment fragment;

    public SaveIconObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Pair<Long, Boolean> playPair) {
        // Comparing first with != unboxes it to long, which the null check just before it guards.
        if (playPair == null || playPair.first == null || playPair.first != MusicPlayer.getCurrentContentId()) return;
        // A null liked flag counts as not liked.
        boolean isLike = playPair.second != null && playPair.second;
        fragment.headerBarFavorButton.setImageDrawable(m.b.b.a.a.b(fragment.getContext(), isLike ?
                R.mipmap.icon_navigation_save_all_44px : R.mipmap.icon_navigation_save_44px));
        RestrictRepository.getInstance();
    }
}
