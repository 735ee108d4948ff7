/*
 * Dialog button handler that downloads the FM view model's current content; the dialog and button
 * index are not used.
 */
package app.fm.ui;

import android.content.DialogInterface;

import cn.seltador.ease.ui.fm.FmFragment;

public class FmRetryDialogListener implements DialogInterface.OnClickListener {
    public final FmFragment fragment;

    public FmRetryDialogListener(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.fmViewModel.downloadCurrent();
    }
}
