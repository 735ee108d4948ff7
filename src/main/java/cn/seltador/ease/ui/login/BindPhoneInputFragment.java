/*
 * Reuses PhoneInputFragment's screen and changes it for binding a number. Once the parent has
 * built the view, the title and subtitle get bind-phone strings and stay visible, while the logo
 * and its title are made invisible. The login_wx view is hidden and disabled. The title id comes
 * from com.rich.oauth.R, while the other ids come from the app's own R.
 */
package cn.seltador.ease.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.seltador.ease.widget.HostFixedRichText;

import com.rich.oauth.R;

public class BindPhoneInputFragment extends PhoneInputFragment {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        TextView title = view.findViewById(R.id.title);
        TextView subTitle = view.findViewById(cn.seltador.ease.fm.R.id.sub_title);
        View logo = view.findViewById(cn.seltador.ease.fm.R.id.logo);
        View logoTitle = view.findViewById(cn.seltador.ease.fm.R.id.logo_title);
        View wxLogin = view.findViewById(cn.seltador.ease.fm.R.id.login_wx);
        TextView phoneSdkText = view.findViewById(cn.seltador.ease.fm.R.id.login_phone_sdk_text);

        CheckBox checked = view.findViewById(cn.seltador.ease.fm.R.id.checked);
        HostFixedRichText richTextView = view.findViewById(cn.seltador.ease.fm.R.id.rich_text);
        // Set checked before hiding, so the box reads as checked while the user can neither see
        // nor change it.
        checked.setChecked(true);
        checked.setVisibility(View.GONE);
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        richTextView.setVisibility(View.INVISIBLE);

        title.setText(cn.seltador.ease.fm.R.string.title_bind_phone);
        subTitle.setText(cn.seltador.ease.fm.R.string.sub_title_bind_phone);
        wxLogin.setVisibility(View.GONE);
        wxLogin.setEnabled(false);
        logo.setVisibility(View.INVISIBLE);
        logoTitle.setVisibility(View.INVISIBLE);
        title.setVisibility(View.VISIBLE);
        subTitle.setVisibility(View.VISIBLE);
        phoneSdkText.setText("本机号码一键绑定");
        return view;
    }
}
