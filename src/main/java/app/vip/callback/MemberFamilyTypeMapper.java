/*
 * Function that returns a UserProfile's familyType; because the type is raw, any other input fails
 * the cast with ClassCastException.
 */
package app.vip.callback;

import cn.seltador.ease.bean.UserProfile;

import java.util.function.Function;

public final class MemberFamilyTypeMapper implements Function {
    public static final MemberFamilyTypeMapper INSTANCE = new MemberFamilyTypeMapper();

    @Override
    public Object apply(Object profile) {
        return ((UserProfile) profile).familyType;
    }
}
