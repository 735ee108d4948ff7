/*
 * Sends a share_click analytics event with the parameter map it was built with, for the given
 * context.
 */
package app.ui.actionsheet;

import android.content.Context;

import java.util.function.Consumer;

import java.util.Map;

import app.util2.AnalyticsHelper;

public final class ShareClickConsumer implements Consumer {

    /**
     * The map is stored as given, so later changes by the caller show up in the event.
     */
    public final Map params;

    public ShareClickConsumer(Map params) {
        this.params = params;
    }

    @Override
    public final void accept(Object obj) {
        AnalyticsHelper.onEventWithParams((Context) obj, "share_click", this.params);
    }

}
