/*
 * Shared Rx action that asks UserSession to load the device VIP info again each time it runs.
 */
package app.vip.callback;

import io.reactivex.functions.Action;

import app.common.state.UserSession;

public final class RefreshPaymentTask implements Action {
    public static final RefreshPaymentTask INSTANCE = new RefreshPaymentTask();

    @Override
    public void run() {
        UserSession.getInstance().loadDeviceVipInfo();
    }
}
