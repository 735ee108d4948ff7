/*
 * Reports a collection_click analytics event for the context it receives, shared as one stateless
 * instance.
 */
package app.ui.actionsheet;

import android.content.Context;

import java.util.function.Consumer;

import app.util2.AnalyticsHelper;

public final class CollectClickConsumer implements Consumer {

    public static final CollectClickConsumer INSTANCE = new CollectClickConsumer();

    @Override
    public final void accept(Object obj) {
        AnalyticsHelper.onEvent((Context) obj, "collection_click");
    }

}
