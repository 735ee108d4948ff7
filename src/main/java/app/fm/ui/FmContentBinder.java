/*
 * Observer that binds each emitted VoiceContent to the FM screen. It loads the player cover into
 * the cover view, picks the artist type label, and fills the two text views. It then shows or
 * hides the artist group. While the fragment is resumed, it also starts playback of the content
 * and stores the player tab index as the view model's position. For every non-null content it
 * finally asks the activity view model to load the collect state for the content id.
 */
package app.fm.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.fm.FmFragment;

import app.util2.MusicPlayer;
import androidx.lifecycle.Observer;

public final class FmContentBinder implements Observer {
    public final FmFragment fragment;
    public final ImageView cover;
    public final TextView titleView;
    public final TextView artistView;
    public final View artistGroup;

    public FmContentBinder(FmFragment fragment, ImageView cover, TextView titleView, TextView artistView, View artistGroup) {
        this.fragment = fragment;
        this.cover = cover;
        this.titleView = titleView;
        this.artistView = artistView;
        this.artistGroup = artistGroup;
    }

    @Override
    public final void onChanged(Object contentPresenterObject) {
        final VoiceContent content = (VoiceContent) contentPresenterObject;
        // A null emission returns here and leaves every view as it was.
        if (content == null) return;
        e.e.a.c.c(fragment.getContext())
                .g(fragment)
                .l(content.getPlayerCover())
                .L(cover);

        // Reader is the default label. Content with no master, or with a master that is neither
        // reader nor player, keeps it.
        fragment.artistTypeText.setText(R.string.reader);
        if (content.hasMaster()) {
            if (content.master.isReader()) {
                fragment.artistTypeText.setText(R.string.reader);
            } else if (content.master.isPlayer()) {
                fragment.artistTypeText.setText(R.string.player);
            }
        }
        // The artist name goes into titleView and the title goes into artistView.
        titleView.setText(content.getArtistName());
        artistView.setText(content.getTitle());
        // INVISIBLE keeps the group's layout space when the artist name is null or empty.
        artistGroup.setVisibility(TextUtils.isEmpty(content.getArtistName()) ? View.INVISIBLE : View.VISIBLE);
        // Emissions that arrive while the fragment is not resumed update the views but do not
        // start playback or change the position.
        if (fragment.isResumed()) {
            final String tagCode = fragment.tagCode;
            MusicPlayer.play(content, (Long) null, IdType.Fm, tagCode);
            // 记录当前播放进度
            fragment.fmViewModel.position = fragment.voiceViewModel.tabIndex.d();
        }
        fragment.activityViewModel.loadCollectState(content.id);
    }
}
