/*
 * Singleton mapper from a VipDetail.PrivilegeImg to its img field; an argument of another type
 * fails with ClassCastException.
 */
package app.vip.callback;

import cn.seltador.ease.domain.model.VipDetail;

import app.common.state.AccountManager;

import java.util.function.Function;

import java.util.Objects;

public final class PrivilegeImageMapperAlt implements Function {
    public static final PrivilegeImageMapperAlt INSTANCE = new PrivilegeImageMapperAlt();

    @Override
    public final Object apply(Object vipDetail) {
        VipDetail.PrivilegeImg it = (VipDetail.PrivilegeImg) vipDetail;
        // If AccountManager.getInstance() returns null, this throws NullPointerException and img
        // is never returned.
        Objects.requireNonNull(AccountManager.getInstance());
        return it.img;
    }
}
