/*
 * Sends a "collection_click" analytics event for the Context passed to accept; the shared instance
 * holds no state, so it can be reused.
 */
package app.fm.ui;

import android.content.Context;

import app.util2.AnalyticsHelper;

import java.util.function.Consumer;

public final class ActionSheetCollectionClick implements Consumer {

  public static final ActionSheetCollectionClick instance = new ActionSheetCollectionClick();

  @Override
  public final void accept(Object t) {
    // The argument must be a Context, or the cast throws.
    AnalyticsHelper.onEvent((Context) t, "collection_click");
  }
}
