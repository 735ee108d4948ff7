/*
 * Calls loadActivity on the ActivityAdManager when the received Integer equals 3. Null or any
 * other value does nothing, and a non-Integer value fails the cast.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public final class ThreeStateTrigger implements Consumer {
    public final ActivityAdManager target;

    @Override
    public final void accept(Object object) {
        ActivityAdManager activityAdManager = target;
        Integer num = (Integer) object;

        if (num != null) {
            int intValue = num.intValue();
            if (intValue == 3) {
                activityAdManager.loadActivity();
            }
        }
    }

    public ThreeStateTrigger(ActivityAdManager activityAdManager) {
        this.target = activityAdManager;
    }
}
