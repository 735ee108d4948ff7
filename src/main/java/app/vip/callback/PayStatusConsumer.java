/*
 * Reacts to a pay status code: only status 2 makes ActivityAdManager load the activity again, and
 * null and every other code are ignored.
 */
package app.vip.callback;

import io.reactivex.functions.Consumer;

import app.common.state.ActivityAdManager;

public final class PayStatusConsumer implements Consumer {
    public static final PayStatusConsumer INSTANCE = new PayStatusConsumer();

    @Override
    public void accept(Object o) {
        final Integer status = (Integer) o;
        final ActivityAdManager manager = ActivityAdManager.getInstance();
        if (status != null && status == 2) {
            manager.loadActivity();
        }
    }
}
