/*
 * On click, records a "wallpaper_in" analytics event and a fmSetStatus log entry, then opens
 * WallPaperPickActivity from the fragment's Context.
 */
package app.fm.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import cn.seltador.ease.ui.wallpaper.WallPaperPickActivity;

import app.util2.AnalyticsHelper;

public final class FmSetStyleWallpaperClickListener implements View.OnClickListener {

  public final FmSetStyleFragment fragment;

  public FmSetStyleWallpaperClickListener(FmSetStyleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    AnalyticsHelper.onEvent(fragment.getContext(), "wallpaper_in");
    SendLogWorker.sendLog("fmSetStatus", "action = wallpaper");
    Context context = fragment.getContext();
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even if this Context is not an Activity; the
    // fragment must still be attached, since getContext() returns null after detach.
    context.startActivity(new Intent(context, WallPaperPickActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
