/*
 * Binds each non-null VoiceContent to FmStyleFragment: it pairs the player cover with coverView,
 * picks the artist-type label, and fills artist and title text. While the fragment is resumed it
 * also starts playback through MusicPlayer and copies the player tab index into
 * fmViewModel.position. Collect state is then loaded for the content's id. Null values are ignored
 * entirely.
 */
package app.fm.ui;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.fm.FmStyleFragment;

import app.util2.MusicPlayer;
import androidx.lifecycle.Observer;

public final class FmStyleContentBinder implements Observer {

  public final FmStyleFragment fragment;
  public final ImageView coverView;
  public final TextView artistView;
  public final TextView titleView;

  public FmStyleContentBinder(FmStyleFragment fragment, ImageView coverView, TextView artistView,
                              TextView titleView) {
    this.fragment = fragment;
    this.coverView = coverView;
    this.artistView = artistView;
    this.titleView = titleView;
  }

  @Override
  public final void onChanged(Object t) {
    VoiceContent content = (VoiceContent) t;
    if (content != null) {
      e.e.a.c.c(fragment.getContext()).g(fragment).l(content.getPlayerCover()).L(coverView);
      // reader is the default: it stays when the name is non-empty and there is no master, or the
      // master is neither reader nor player.
      fragment.artistTypeView.setText(R.string.reader);
      if (TextUtils.isEmpty(content.getArtistName())) {
        // An empty or null artist name shows the app name, and master is not consulted.
        fragment.artistTypeView.setText(com.rich.oauth.R.string.app_name);
      } else if (content.hasMaster()) {
        if (content.master.isReader()) {
          fragment.artistTypeView.setText(R.string.reader);
        } else if (content.master.isPlayer()) {
          fragment.artistTypeView.setText(R.string.player);
        }
      }
      artistView.setText(content.getArtistName());
      titleView.setText(content.getTitle());
      // Content delivered while not resumed updates the views but starts no playback and leaves
      // position alone.
      if (fragment.isResumed()) {
        MusicPlayer.play(content, null, IdType.Fm, fragment.tagCode);
        fragment.fmViewModel.position = fragment.playerViewModel.tabIndex.d();
      }
      // Runs for every non-null content, resumed or not.
      fragment.favorViewModel.loadCollectState(content.id);
    }
  }
}
