/*
 * Mirrors a Float progress value onto the style screen's progressBar, scaled with 180 and cast to
 * int, which truncates toward zero.
 */
package app.fm.ui;

import app.common.state.VolumeController;
import app.util.AppHelpers;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;

public final class SetStyleProgressListener implements androidx.lifecycle.Observer {
    public final FmSetStyleFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        FmSetStyleFragment fragment = this.fragment;
        Float progress = (Float) obj;
        // Null values, and any update while VolumeController reports adjusting, leave the bar
        // unchanged.
        if (progress != null && !VolumeController.getInstance().adjusting) {
            fragment.progressBar.setProgress((int) AppHelpers.scale(progress, 180.0F));
        }
    }

    public SetStyleProgressListener(FmSetStyleFragment fragment) {
        this.fragment = fragment;
    }
}
