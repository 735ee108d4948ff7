/*
 * On click, passes the FM style screen's current content to a StylePlayConsumer built for the
 * fragment; with no current content, nothing happens.
 */
package app.fm.ui;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.fm.FmStyleFragment;

import java.util.Optional;

public final class FmStyleClickListener implements View.OnClickListener {
    public final FmStyleFragment fragment;

    @Override
    public final void onClick(View view) {
        FmStyleFragment fragment = this.fragment;
        Optional.ofNullable((VoiceContent) fragment.fmViewModel.currentContent.d()).ifPresent(new StylePlayConsumer(fragment));
    }

    public FmStyleClickListener(FmStyleFragment fragment) {
        this.fragment = fragment;
    }
}
