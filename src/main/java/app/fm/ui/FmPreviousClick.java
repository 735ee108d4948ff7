/*
 * Click handler for the FM previous button. It reads currentIndex and, when the playlist is
 * non-null, hands both the playlist and the index to PreviousContentConsumer. It always sends an
 * action=previous log with the fragment's tagCode.
 */
package app.fm.ui;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.fm.FmFragment;

import java.util.Optional;

import java.util.List;

import app.util.AppHelpers;

public final class FmPreviousClick implements View.OnClickListener {
    public final FmFragment fragment;

    @Override
    public final void onClick(View view) {
        FmFragment fmFragment = this.fragment;
        FmViewModel fmViewModel = fmFragment.fmViewModel;
        // num may be null and is passed on unchanged.
        Integer num = fmViewModel.currentIndex.d();
        Optional.ofNullable((List<VoiceContent>) fmViewModel.playlist.d()).ifPresent(new PreviousContentConsumer(fmViewModel, num));
        AppHelpers.sendLog(new StringBuilder().append("action=previous, tagCode="), fmFragment.tagCode, "fmStatus");
    }

    public FmPreviousClick(FmFragment fmFragment) {
        this.fragment = fmFragment;
    }
}
