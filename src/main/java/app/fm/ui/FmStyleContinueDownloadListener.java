/*
 * Starts downloading FmStyleFragment's current content when its dialog button is clicked; the
 * dialog and the button index are ignored.
 */
package app.fm.ui;

import android.content.DialogInterface;

import cn.seltador.ease.ui.fm.FmStyleFragment;

public class FmStyleContinueDownloadListener implements DialogInterface.OnClickListener {

  public final FmStyleFragment fragment;

  public FmStyleContinueDownloadListener(FmStyleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.fmViewModel.downloadCurrent();
  }
}
