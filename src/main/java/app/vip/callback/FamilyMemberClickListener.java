/*
 * Opens FamilyMemberActivity as a new task when clicked, but only for the master of the family
 * account; a missing profile or a non-master does nothing.
 */
package app.vip.callback;

import android.view.View;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.ui.vip.FamilyMemberActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import java.util.Optional;

import app.common.state.UserSession;

public final class FamilyMemberClickListener implements View.OnClickListener {
    public final VipCenterActivity owner;

    public FamilyMemberClickListener(VipCenterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (Optional.ofNullable((UserProfile) UserSession.getInstance().userProfile.d()).map(UserProfile::isMaster).orElse(Boolean.FALSE)) {
            BaseActivity.startNewTask(owner, FamilyMemberActivity.class);
        }
    }
}
