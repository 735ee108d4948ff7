/*
 * Picks the badge icon for a profile: the ico_jtvip mipmap for family-card holders and ico_vip for
 * everyone else. A null profile throws, because apply calls isFamilyCard on it.
 */
package app.me.ui;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.fm.R;

import java.util.function.Function;

public final class FamilyVipIconFunction implements Function<UserProfile, Integer> {
    public static final FamilyVipIconFunction INSTANCE = new FamilyVipIconFunction();

    @Override
    public Integer apply(UserProfile userProfile) {
        return userProfile.isFamilyCard() ? R.mipmap.ico_jtvip : R.mipmap.ico_vip;
    }
}
