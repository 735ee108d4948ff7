/*
 * Maps a UserProfile.FamilyType to a VIP badge mipmap id, boxed as an Integer. NONE gives the
 * plain VIP icon, a master type gives the family VIP icon, and any other type gives the member VIP
 * icon.
 */
package app.vip.callback;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.fm.R;

import java.util.function.Function;

public final class VipBadgeIconMapper implements Function {
    public VipBadgeIconMapper() {
    }


    @Override
    public final Object apply(final Object o) {
        final UserProfile.FamilyType familyType = (UserProfile.FamilyType)o;
        if (familyType == UserProfile.FamilyType.NONE) {
            return R.mipmap.ico_vip;
        }
        int n;
        if (familyType.isMaster()) {
            n = R.mipmap.vip_ico_jtvip;
        }
        else {
            n = R.mipmap.vip_ico_qyvip;
        }
        return n;
    }


    public static final VipBadgeIconMapper INSTANCE = new VipBadgeIconMapper();

}
