/*
 * Observer that binds each emitted VoiceContent to the set-style screen. It loads the player
 * cover, picks the artist type label, and puts the artist name and title into the two text views.
 * While the fragment is resumed, it also starts playback with the view model's tagCode and stores
 * the player tab index as the view model's position. For every non-null content it then asks the
 * activity view model to load the collect state for the content id.
 */
package app.fm.ui;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;

import app.util2.MusicPlayer;
import androidx.lifecycle.Observer;

public final class SetStyleContentBinder implements Observer {
    public final FmSetStyleFragment fragment;
    public final ImageView cover;
    public final TextView titleView;
    public final TextView artistView;

    public SetStyleContentBinder(FmSetStyleFragment fragment, ImageView cover, TextView titleView, TextView artistView) {
        this.fragment = fragment;
        this.cover = cover;
        this.titleView = titleView;
        this.artistView = artistView;
    }

    @Override
    public final void onChanged(Object contentPresenterObject) {
        final VoiceContent content = (VoiceContent) contentPresenterObject;
        // A null emission returns here and leaves the views untouched.
        if (content == null) return;
        e.e.a.c.c(fragment.getContext())
                .g(fragment)
                .l(content.getPlayerCover())
                .L(cover);

        // Reader is the default label for content whose master is neither reader nor player, or
        // that has no master.
        fragment.artistTypeText.setText(R.string.reader);
        // A null or empty artist name overrides any master type and shows the app_name string
        // instead.
        if (TextUtils.isEmpty(content.getArtistName())) {
            fragment.artistTypeText.setText(com.rich.oauth.R.string.app_name);
        } else if (content.hasMaster()) {
            if (content.master.isReader()) {
                fragment.artistTypeText.setText(R.string.reader);
            } else if (content.master.isPlayer()) {
                fragment.artistTypeText.setText(R.string.player);
            }
        }
        // The artist name goes into titleView and the title goes into artistView.
        titleView.setText(content.getArtistName());
        artistView.setText(content.getTitle());

        // Playback and the position update happen only while the fragment is resumed. Earlier
        // emissions only refresh the views.
        if (fragment.isResumed()) {
            final String tagCode = fragment.viewModel.tagCode;
            MusicPlayer.play(content, (Long) null, IdType.Fm, tagCode);
            // 记录当前播放进度
            fragment.viewModel.position = fragment.playerViewModel.tabIndex.d();
        }
        fragment.activityViewModel.loadCollectState(content.id);
    }
}
