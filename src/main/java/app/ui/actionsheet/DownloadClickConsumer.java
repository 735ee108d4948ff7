/*
 * Reports a playdownload_click analytics event for the given context, shared as one stateless
 * instance.
 */
package app.ui.actionsheet;

import android.content.Context;

import java.util.function.Consumer;

import app.util2.AnalyticsHelper;

public final class DownloadClickConsumer implements Consumer {
    public static final DownloadClickConsumer INSTANCE = new DownloadClickConsumer();
    @Override
    public final void accept(Object obj) {
        AnalyticsHelper.onEvent((Context) obj, "playdownload_click");
    }

}
