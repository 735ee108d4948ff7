/*
 * Dialog button handler that finishes the held fullscreen activity, whichever button was pressed.
 */
package app;

import android.content.DialogInterface;

import cn.seltador.ease.FullscreenActivity;

public class ExitActivityListener implements DialogInterface.OnClickListener {
    public final FullscreenActivity activity;

    public ExitActivityListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
