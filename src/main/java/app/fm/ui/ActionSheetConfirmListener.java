/*
 * Dialog button callback that asks the sheet's download view model to enqueue the sheet's voice
 * content. The which argument is not checked, so any button wired to this listener enqueues the
 * download.
 */
package app.fm.ui;

import android.content.DialogInterface;

import cn.seltador.ease.ui.fm.ActionSheetFragment;

public class ActionSheetConfirmListener implements DialogInterface.OnClickListener {
    public final ActionSheetFragment sheet;

    public ActionSheetConfirmListener(ActionSheetFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sheet.downloadViewModel.enqueueDownload(sheet.voiceContent);
    }
}
