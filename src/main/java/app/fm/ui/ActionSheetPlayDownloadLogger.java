/*
 * Sends a "playdownload_click" analytics event for the Context passed to accept; the shared
 * instance holds no state and can be reused.
 */
package app.fm.ui;

import android.content.Context;

import app.util2.AnalyticsHelper;

import java.util.function.Consumer;

public final class ActionSheetPlayDownloadLogger implements Consumer {

  public static final ActionSheetPlayDownloadLogger instance = new ActionSheetPlayDownloadLogger();

  @Override
  public final void accept(Object t) {
    AnalyticsHelper.onEvent((Context) t, "playdownload_click");
  }
}
