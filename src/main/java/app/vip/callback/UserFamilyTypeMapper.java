/*
 * Function that returns a UserProfile's familyType, matching MemberFamilyTypeMapper; input of any
 * other type fails the cast.
 */
package app.vip.callback;

import cn.seltador.ease.bean.UserProfile;

import java.util.function.Function;

public final class UserFamilyTypeMapper implements Function {
    public static final UserFamilyTypeMapper INSTANCE = new UserFamilyTypeMapper();

    @Override
    public Object apply(Object profile) {
        return ((UserProfile) profile).familyType;
    }
}
