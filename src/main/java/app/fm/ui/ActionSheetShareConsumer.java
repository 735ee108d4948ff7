/*
 * Sends a "share_click" analytics event with the parameter map given at construction, for the
 * Context passed to accept.
 */
package app.fm.ui;

import android.content.Context;

import app.util2.AnalyticsHelper;

import java.util.function.Consumer;

import java.util.Map;

public final class ActionSheetShareConsumer implements Consumer {

  public final Map params;

  public ActionSheetShareConsumer(Map params) {
    this.params = params;
  }

  @Override
  public final void accept(Object t) {
    // The same map object goes out on every call, so entries changed after construction appear in
    // later events.
    AnalyticsHelper.onEventWithParams((Context) t, "share_click", params);
  }
}
