/*
 * Shows the bind-phone screen by giving BaseActivity the activity_bind_phone layout.
 */
package cn.seltador.ease.ui.login;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;

public class BindPhoneActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }
}
