/*
 * Adapts NewLoginActivity's one-tap authorisation screen to binding a phone number for a user who
 * is not yet logged in. createAuthView builds the custom view that the SDK's LoginAuthActivity
 * displays, and once that view is attached it keeps a weak reference to the hosting activity. The
 * other overrides supply bind-specific text, an icon, an exit dialog and the routes onward. Both
 * routes forward the current extras to LoginActivity with "isBind" set, which makes it load the
 * bind navigation graph; confirming the exit dialog instead restarts NewLoginActivity as a normal
 * login.
 */
package cn.seltador.ease.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.common.state.PreferenceStore;
import app.common.state.UserSession;
import app.login.BindPhoneBackClick;
import app.login.BindPhoneSubmitClick;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import com.cmic.sso.sdk.view.LoginAuthActivity;

import java.util.Optional;

import java.lang.ref.WeakReference;

import m.y.s_2;

import org.json.JSONObject;

public class NewBindPhoneActivity extends NewLoginActivity {

    @Override
    public boolean isOnboardingComplete() {
        // Onboarding counts as complete exactly when PreferenceStore reports a logged-in user.
        return PreferenceStore.getInstance().isLoggedIn();
    }

    @Override
    public View createAuthView(Context context) {
        RelativeLayout rootView = new RelativeLayout(context);
        // The -1 values are MATCH_PARENT. This root only lends layout params to the view inflated
        // below and is not itself returned.
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));

        RelativeLayout authContentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.oauth_root_view1, rootView, false);

        innerToolbar = authContentView.findViewById(R.id.inner_toolbar);
        innerToolbar.setNavigationIcon(R.mipmap.buttons_44_nav_lback_nor);

        View navigation = authContentView.findViewById(com.rich.oauth.R.id.cmcc_ouath_navi_container);
        View imageLogo = authContentView.findViewById(com.rich.oauth.R.id.cmcc_ouath_image_logo);

        View left = authContentView.findViewById(R.id.memo_layout);
        TextView btnOtherWay = authContentView.findViewById(R.id.cmcc_ouath_other_phone);
        View loginWay3 = authContentView.findViewById(com.rich.oauth.R.id.cmcc_ouath_other_way);

        s_2.d0(navigation);
        s_2.d0(imageLogo);
        s_2.d0(left);

        // Back and "other number" clicks go to BindPhoneBackClick and BindPhoneSubmitClick, each
        // given this activity.
        innerToolbar.setNavigationOnClickListener(new BindPhoneBackClick(this));
        btnOtherWay.setText("其他手机号码绑定");
        btnOtherWay.setOnClickListener(new BindPhoneSubmitClick(this));
        loginWay3.setVisibility(View.GONE);

        // The SDK hosts this view in its own activity, which becomes reachable only once the view
        // is attached. The parent's context is checked, made immersive with the same flags
        // LoginActivity uses, and held weakly so this screen does not keep it alive.
        authContentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
                e.m.a.a.a();
                Context context = ((View) v.getParent()).getContext();
                if (context instanceof LoginAuthActivity) {
                    LoginAuthActivity authActivity = (LoginAuthActivity) context;
                    authActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    authActivityRef = new WeakReference<>(authActivity);
                    authActivity.p.setChecked(true);
                    authActivity.q.setVisibility(View.GONE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                e.m.a.a.a();
            }
        });

        View memoLayout = authContentView.findViewById(R.id.memo_layout);
        TextView title = authContentView.findViewById(com.rich.oauth.R.id.title);
        TextView subTitle = authContentView.findViewById(R.id.sub_title);
        View logoImageView = authContentView.findViewById(com.rich.oauth.R.id.cmcc_ouath_image_logo);
        View logoTitle = authContentView.findViewById(R.id.logo_title);
        // The bind title and subtitle replace the login ones. The logo and its title become
        // invisible, which keeps their space in the layout.
        title.setText(R.string.title_bind_phone);
        subTitle.setText(R.string.sub_title_bind_phone);
        logoImageView.setVisibility(View.INVISIBLE);
        logoTitle.setVisibility(View.INVISIBLE);
        memoLayout.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        subTitle.setVisibility(View.VISIBLE);

        return authContentView;
    }

    @Override
    public void showExitDialog(Activity context) {
        boolean isFromOnboard = "onboard".equals(UserSession.getInstance().userRecoverAction.peekAction());
        // The bind warning is used every time; isFromOnboard only goes into the log.
        String warningMsg = getResources().getString(R.string.warn_exit_login_bind);
        e.j.a.b.m.b builder = new e.j.a.b.m.b(context, R.style.AlertDialogTheme_Light_Simple_NoTitle);
        builder.setMessage(warningMsg);
        // The download_cancel button ends the session and restarts NewLoginActivity with this
        // intent's extras, overriding "isOther" to false and "isPrivacyChecked" to true, then
        // finishes this screen.
        AlertDialog.Builder dialogBuilder = builder.c(R.string.download_cancel, (dialog, which) -> {
            dialog.dismiss();
            SendLogWorker.sendLog("loginStatus", "action=exit, isBind=true, isFromOnboard=" + isFromOnboard);
            UserSession.getInstance().logout();
            Intent intent = new Intent(this, NewLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Optional.ofNullable(getIntent())
                    .ifPresent(intent::putExtras);
            intent.putExtra("isOther", false);
            intent.putExtra("isPrivacyChecked", true);
            startActivity(intent);
            finish();
        });
        AlertDialog.Builder params = dialogBuilder;
        // Its null listener only closes the dialog, so the user stays on the bind screen.
        params.setPositiveButton("继续绑定", null);
        dialogBuilder.show();
    }

    @Override
    public void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Optional.ofNullable(getIntent())
                .ifPresent(intent::putExtras);
        // LoginActivity.onCreate reads "isBind" to load login_bind_nav_graph, and this screen
        // finishes, so going back there does not reach this instance.
        intent.putExtra("isBind", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void gotoOtherLoginWay() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Optional.ofNullable(getIntent())
                .ifPresent(intent::putExtras);
        // "isOther" makes LoginActivity.onBackPressed skip its exit dialog. Unlike
        // gotoLoginActivity, this route does not finish the current screen.
        intent.putExtra("isOther", true);
        intent.putExtra("isBind", true);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Every destroy while not logged in ends the session, recreation included.
        if (!PreferenceStore.getInstance().isLoggedIn()) {
            // 未成功登录时退出当前登录会话
            UserSession.getInstance().logout();
        }
        super.onDestroy();
    }

    @Override
    public void onLoginClick(Context context, JSONObject widgetChecked) {
        // This only hands a message carrying the widget state to e.m.a.a.d; the click starts
        // nothing here.
        e.m.a.a.d("设置授权页勾选框和登录按钮的监听事件" + widgetChecked);
    }

    @Override
    public String getLoginButtonText() {
        return "本机号码一键绑定";
    }

    @Override
    public String getUnrecognizedPhoneTip() {
        return "暂未识别手机号，请用其它方式注册";
    }

    @Override
    public int getNavBackIcon() {
        // This is the same lback icon that createAuthView sets on innerToolbar.
        return R.mipmap.buttons_44_nav_lback_nor;
    }
}
