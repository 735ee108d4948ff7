/*
 * Dialog button handler for the set-style screen that downloads the current content through its
 * view model, without checking which button was pressed.
 */
package app.fm.ui;

import android.content.DialogInterface;

import cn.seltador.ease.ui.fm.FmSetStyleFragment;

public class SetStyleRetryDialogListener implements DialogInterface.OnClickListener {
    public final FmSetStyleFragment fragment;

    public SetStyleRetryDialogListener(FmSetStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.viewModel.downloadCurrent();
    }
}
