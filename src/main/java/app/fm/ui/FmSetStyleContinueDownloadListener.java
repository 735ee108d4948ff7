/*
 * Starts downloading the current content of FmSetStyleFragment's view model when its dialog button
 * is clicked; the dialog and the button index are ignored.
 */
package app.fm.ui;

import android.content.DialogInterface;

import cn.seltador.ease.ui.fm.FmSetStyleFragment;

public class FmSetStyleContinueDownloadListener implements DialogInterface.OnClickListener {

  public final FmSetStyleFragment fragment;

  public FmSetStyleContinueDownloadListener(FmSetStyleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.viewModel.downloadCurrent();
  }
}
