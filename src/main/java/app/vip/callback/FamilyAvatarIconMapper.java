/*
 * Maps a UserProfile.FamilyType to a mipmap resource id, boxed as an Integer. NONE gives the
 * personal picture, a master type gives the family picture, and every other type gives the member
 * picture.
 */
package app.vip.callback;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.fm.R;

import java.util.function.Function;

public final class FamilyAvatarIconMapper implements Function {
    public FamilyAvatarIconMapper() {
    }


    @Override
    public final Object apply(final Object o) {
        final UserProfile.FamilyType familyType = (UserProfile.FamilyType)o;
        if (familyType == UserProfile.FamilyType.NONE) {
            return R.mipmap.vip_pic_grk;
        }
        int n;
        if (familyType.isMaster()) {
            n = R.mipmap.vip_pic_jtzk;
        }
        else {
            n = R.mipmap.vip_pic_jtqyk;
        }
        return n;
    }


    public static final FamilyAvatarIconMapper INSTANCE = new FamilyAvatarIconMapper();

}
