/*
 * Starts downloading FmStyleFragment's current content when its dialog button is clicked, ignoring
 * which dialog and button fired.
 */
package app.fm.ui;

import android.content.DialogInterface;

import cn.seltador.ease.ui.fm.FmStyleFragment;

public class FmStyleRetryDownloadListener implements DialogInterface.OnClickListener {

  public final FmStyleFragment fragment;

  public FmStyleRetryDownloadListener(FmStyleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.fmViewModel.downloadCurrent();
  }
}
