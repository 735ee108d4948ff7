/*
 * Watches Restrict changes and refreshes VipViewModel only when AccountManager's VIP center entry
 * time differs from owner.configVersion. The new time is stored first, so a later update with the
 * same time does not refresh again.
 */
package app.vip.callback;

import androidx.lifecycle.Observer;

import cn.seltador.ease.storage.dao.Restrict;

import app.common.state.AccountManager;

public final class RestrictUpdateConsumer implements Observer<Restrict> {
    public final VipViewModel owner;

    public RestrictUpdateConsumer(VipViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Restrict restrict) {
        boolean needRefetch = false;
        if (AccountManager.getInstance().getVipCenterInTime() != owner.configVersion) {
            owner.configVersion = AccountManager.getInstance().getVipCenterInTime();
            needRefetch = true;
        }
        if (needRefetch) {
            owner.refresh(false);
        }
    }
}
