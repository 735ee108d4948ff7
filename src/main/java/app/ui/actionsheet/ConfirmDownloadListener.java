/*
 * Queues the fragment's current content for download when the user confirms the download dialog,
 * whichever button index arrives.
 */
package app.ui.actionsheet;

import android.content.DialogInterface;

import cn.seltador.ease.ui.action.ActionSheetFragment;

public class ConfirmDownloadListener implements DialogInterface.OnClickListener {


    public final ActionSheetFragment fragment;

    public ConfirmDownloadListener(ActionSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reads voiceContent when the click arrives, not when the dialog was built.
        fragment.actionViewModel.queueDownload(fragment. voiceContent);
    }

}
