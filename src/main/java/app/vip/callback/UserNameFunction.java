/*
 * Shared Function that maps a UserProfile to its name field; any other input fails the cast.
 */
package app.vip.callback;

import cn.seltador.ease.bean.UserProfile;

import java.util.function.Function;

public final class UserNameFunction implements Function {
    public static final UserNameFunction INSTANCE = new UserNameFunction();

    @Override
    public final Object apply(Object it) {
        return ((UserProfile) it).name;
    }
}
