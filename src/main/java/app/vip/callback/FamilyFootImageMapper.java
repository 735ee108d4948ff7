/*
 * Maps a UserProfile.FamilyType to a footer mipmap id, boxed as an Integer. NONE gives the
 * personal footer and a master type gives the family footer.
 */
package app.vip.callback;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.fm.R;

import java.util.function.Function;

public final class FamilyFootImageMapper implements Function {
    public FamilyFootImageMapper() {
    }


    @Override
    public final Object apply(final Object o) {
        final UserProfile.FamilyType familyType = (UserProfile.FamilyType)o;
        if (familyType == UserProfile.FamilyType.NONE) {
            return R.mipmap.pic_huiyuan_personal_foot;
        }
        int n;
        if (familyType.isMaster()) {
            n = R.mipmap.pic_huiyuan_family_foot;
        }
        else {
            // Non-master family types get -1 instead of a resource id, so the result is not always
            // a usable image resource.
            n = -1;
        }
        return n;
    }


    public static final FamilyFootImageMapper INSTANCE = new FamilyFootImageMapper();

}
