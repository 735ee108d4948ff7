/*
 * Click handler that passes the view model's current VoiceContent to SetStylePlayLogConsumer. When
 * currentContent holds nothing, Optional.ofNullable is empty and the click does nothing.
 */
package app.fm.ui;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;

import java.util.Optional;

public final class SetStyleOnClick implements View.OnClickListener {
    public final FmSetStyleFragment fragment;

    @Override
    public final void onClick(View view) {
        FmSetStyleFragment fmSetStyleFragment = this.fragment;
        Optional.ofNullable((VoiceContent) fmSetStyleFragment.viewModel.currentContent.d()).ifPresent(new SetStylePlayLogConsumer(fmSetStyleFragment));
    }

    public SetStyleOnClick(FmSetStyleFragment fmSetStyleFragment) {
        this.fragment = fmSetStyleFragment;
    }
}
