/*
 * Singleton mapper that takes a VipDetail.PrivilegeImg and returns its img field; any other
 * argument type throws ClassCastException.
 */
package app.vip.callback;

import cn.seltador.ease.domain.model.VipDetail;

import app.common.state.AccountManager;

import java.util.function.Function;

import java.util.Objects;

public final class PrivilegeImageMapper implements Function {
    public static final PrivilegeImageMapper INSTANCE = new PrivilegeImageMapper();

    @Override
    public final Object apply(Object vipDetail) {
        VipDetail.PrivilegeImg it = (VipDetail.PrivilegeImg) vipDetail;
        // Throws NullPointerException if AccountManager.getInstance() returns null, before img is
        // read.
        Objects.requireNonNull(AccountManager.getInstance());
        return it.img;
    }
}
