/*
 * Consumes the back key on a dialog by returning true for KEYCODE_BACK, so back does not reach it;
 * every other key returns false and is handled normally.
 */
package app.ui.report.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ReportDialogKeyListener implements DialogInterface.OnKeyListener {

  public static final ReportDialogKeyListener instance = new ReportDialogKeyListener();

  @Override
  public final boolean onKey(DialogInterface di, int keyCode, KeyEvent e) {
    return keyCode == KeyEvent.KEYCODE_BACK;
  }
}
