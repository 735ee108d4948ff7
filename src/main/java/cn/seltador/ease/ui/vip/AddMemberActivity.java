/*
 * Activity screen that only supplies the activity_add_member layout through getLayoutId.
 */
package cn.seltador.ease.ui.vip;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;

public class AddMemberActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_member;
    }

}
