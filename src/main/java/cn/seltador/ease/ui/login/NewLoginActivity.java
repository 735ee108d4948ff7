/*
 * Runs a one-tap phone-number login through the RichAuth SDK, with WeChat and other-phone sign-in
 * as fallbacks. onCreate sets the layout, gets a LoginViewModel, observes its results, posts
 * PreLoginRunnable and registers two broadcast receivers. startOneClickLogin builds a UI config
 * around createAuthView and calls RichAuth login with this activity as the TokenCallback. The SDK
 * then reports back through onTokenSuccessResult, onTokenFailureResult and onBackPressedListener.
 * authActivityRef, tokenState and the view model's mainActivityClass and phone are shared across
 * these paths, and finish always tears down the SDK's auth page too.
 */
package cn.seltador.ease.ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.seltador.ease.MainActivity;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import com.cmic.sso.sdk.view.LoginAuthActivity;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;

import app.authpage.custom.CheckBoxImageSetter;
import app.authpage.custom.PrivacyUncheckedAction;
import app.util2.AnalyticsHelper;
import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.common.state.UserSession;
import app.data.ApiHost;
import app.data.evaluation.ApiClient;
import app.login.ErrorConsumer;
import app.login.FadeInClick;
import app.login.LoggedInConsumer;
import app.login.LoginBackClick;
import app.login.LoginResultObserver;
import app.login.LoginSubmitClick;
import app.login.LoginViewModel;
import app.login.PreLoginRunnable;
import app.login.PrivacyCheckedFunction;
import app.login.PrivacyExtraConsumer;
import app.login.ProfileSaveMapper;
import app.login.UiEvent;
import app.login.ViewModelFactory;

import e.j.a.a.l2.f0;

import java.util.Optional;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import m.p.z_2;
import m.y.s_2;

import org.json.JSONException;
import org.json.JSONObject;

import s.a.e_2;

import w.c0;
import w.j0;

/**
 * Besides being the host activity, it receives the SDK callbacks onLoginClick,
 * onOtherLoginWayResult, onBackPressedListener and the two token results.
 */
public class NewLoginActivity extends AppCompatActivity implements TokenCallback {

    public Toolbar toolbar;
    public View container;
    /**
     * Empty until the custom auth view attaches inside the SDK's LoginAuthActivity. Being weak, it
     * can read null after that page is gone, so every use goes through Optional.
     */
    public WeakReference<LoginAuthActivity> authActivityRef;
    public Toolbar innerToolbar;
    /**
     * Used as the phone-number X offset and the auth window's bottom value.
     */
    public static final int ZERO = 0;
    /**
     * Built with the default constructor, so it posts to the looper of the thread that creates the
     * activity. onDestroy clears it.
     */
    public Handler handler = new Handler();
    public LoginViewModel viewModel;
    public View loadingView;
    /**
     * Stays null until either token callback arrives; both set it to false. onBackPressed ignores
     * back presses while it is null.
     */
    public Boolean tokenState;
    /**
     * Registered in onCreate and unregistered in onDestroy, so each lives exactly as long as the
     * activity.
     */
    public WeixinCodeReciever weixinCodeReceiver;
    public LoginCompleteReceiver loginCompleteReceiver;

    @Override
    public boolean onSupportNavigateUp() {
        // Hands up-navigation to the NavController of nav_host_fragment in the current layout.
        return Navigation.findNavController(this, R.id.nav_host_fragment).navigateUp();
    }

    /**
     * Reports only the session's logged-in flag; the onboarding action marker is not consulted.
     */
    public boolean isOnboardingComplete() {
        UserSession userSession = UserSession.getInstance();
        return userSession.isLoggedIn();
    }

    /**
     * 返回授权页面
     */
    public View createAuthView(Context context) {
        // This wrapper is passed to inflate only as the parent that supplies layout params. With
        // attachToRoot false the inflated view is not added to it, and the wrapper itself is never
        // returned.
        RelativeLayout rlAuthView = new RelativeLayout(context);
        rlAuthView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // isLoginStyle picks between two layout variants. The same flag also switches sizes,
        // colors and drawables throughout startOneClickLogin.
        RelativeLayout authView = (RelativeLayout) LayoutInflater.from(context).inflate(RestrictRepository.getInstance().isLoginStyle() ? R.layout.oauth_root_view1_ab: R.layout.oauth_root_view1, rlAuthView, false);

        View yl_login_container = authView.findViewById(com.rich.oauth.R.id.cmcc_ouath_navi_container);
        View logoLayout = authView.findViewById(com.rich.oauth.R.id.cmcc_ouath_image_logo);
        View iv_head_back = authView.findViewById(R.id.memo_layout);
        View other_phone = authView.findViewById(R.id.cmcc_ouath_other_phone);
        View other_way = authView.findViewById(com.rich.oauth.R.id.cmcc_ouath_other_way);
        View other_way_wx = authView.findViewById(R.id.cmcc_ouath_other_way_wx);
        this.innerToolbar = authView.findViewById(R.id.inner_toolbar);
        // 返回的icon
        innerToolbar.setNavigationIcon(getNavBackIcon());
        s_2.d0(yl_login_container);
        s_2.d0(iv_head_back);
        
        // The inner toolbar's back arrow goes to LoginBackClick, while the activity toolbar's
        // arrow goes to onBackPressed.
        innerToolbar.setNavigationOnClickListener(new LoginBackClick(this));
        
        s_2.d0(logoLayout);
        other_phone.setOnClickListener(new LoginSubmitClick(this));
        // 其他方式切换
        other_way.setOnClickListener(new FadeInClick(other_way_wx));
        // 微信登录
        other_way_wx.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计数据
                AnalyticsHelper.onEvent(NewLoginActivity.this, "wechat_click");

                // Null before the auth page has attached or after it has been collected; then the
                // click only records the analytics event.
                LoginAuthActivity loginAuthActivity = Optional.ofNullable(authActivityRef).map(WeakReference::get).orElse(null);
                if (loginAuthActivity != null) {
                    CheckBox checkbox = loginAuthActivity.p;
                    // An unchecked box blocks WeChat login. A tips popup appears above the box
                    // instead, and PrivacyUncheckedAction is applied to the auth page.
                    if (!checkbox.isChecked()) {
                        PopupWindow popupWindow = new PhoneInputFragment.PrivacyTipsPopup(loginAuthActivity);
                        int offsetX = -s_2.X(checkbox.getContext(), 41f);
                        // The negative Y offset lifts the popup by its measured height plus the
                        // checkbox height and a small gap. This places it above the anchor, not
                        // below it. X starts from half the checkbox width, so a 60-wide box gives
                        // 30 minus the converted 41.
                        popupWindow.showAsDropDown(checkbox,
                                checkbox.getWidth() / 2 + offsetX,
                                -popupWindow.getContentView().getMeasuredHeight() - checkbox.getHeight() - s_2.X(checkbox.getContext(), 4f),
                                Gravity.NO_GRAVITY);
                        Optional.ofNullable(loginAuthActivity).ifPresent(PrivacyUncheckedAction.INSTANCE);
                    } else {
                        // The view model starts WeChat auth only when the box is checked. The code
                        // it returns arrives later through WeixinCodeReciever.
                        viewModel.sendWeixinAuth();
                    }
                }
            }
        });

        // This is the only place authActivityRef is set. It runs when the SDK inserts this view
        // into its page, whose context is the LoginAuthActivity.
        authView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
                e.m.a.a.a();
                // 在这里处理自定义View在添加至界面之后的一些逻辑
                ViewParent parent = v.getParent();
                View parentView = (View) parent;
                Context parentContext = parentView.getContext();
                if (parentContext instanceof LoginAuthActivity) {
                    LoginAuthActivity loginAuthActivity = (LoginAuthActivity) parentContext;
                    loginAuthActivity.getWindow().getDecorView().setSystemUiVisibility(5381);
                    authActivityRef = new WeakReference<>(loginAuthActivity);

                    if (RestrictRepository.getInstance().isLoginStyle()) {
                        Optional.ofNullable(loginAuthActivity).ifPresent(new CheckBoxImageSetter("yl_login_circle1", "yl_login_circle0"));
                    }
                    // Optional.of(this) is never empty, so the box ends up checked only when this
                    // activity's intent is present and PrivacyCheckedFunction maps it to true. Any
                    // other case leaves it unchecked, and this overrides
                    // setProtocolSelected(false) in the config.
                    loginAuthActivity.p.setChecked(Optional.of(NewLoginActivity.this)
                            .map(Activity::getIntent)
                            .map(PrivacyCheckedFunction.INSTANCE)
                            .orElse(false));
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                e.m.a.a.a();
            }
        });

        // In the default style the SDK logo is hidden and a fixed title and subtitle are shown in
        // its place.
        if (!RestrictRepository.getInstance().isLoginStyle()) { 
            // 隐藏默认的LOGO控件，显示标题
            final View memo_layout = authView.findViewById(R.id.memo_layout);
            TextView titleView = authView.findViewById(com.rich.oauth.R.id.title);
            TextView subTitleView = authView.findViewById(R.id.sub_title);
            View authView_cmcc_ouath_image_logo = authView.findViewById(com.rich.oauth.R.id.cmcc_ouath_image_logo);
            View logo_title = authView.findViewById(R.id.logo_title);
            
            titleView.setText("加入睡眠电台");
            subTitleView.setText("拥抱美好睡眠");
            authView_cmcc_ouath_image_logo.setVisibility(View.INVISIBLE);
            logo_title.setVisibility(View.INVISIBLE);
            memo_layout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            subTitleView.setVisibility(View.VISIBLE);
        }
        UserSession userSession = UserSession.getInstance();
        // onboarding 进入需要显示header.
        if ("onboard".equals(userSession.userRecoverAction.peekAction())) {
            // 引导流程展示
            
            final View memo_layout = authView.findViewById(R.id.memo_layout);

            TextView titleView = authView.findViewById(com.rich.oauth.R.id.title);
            TextView subTitleView = authView.findViewById(R.id.sub_title);
            View authView_cmcc_ouath_image_logo = authView.findViewById(com.rich.oauth.R.id.cmcc_ouath_image_logo);
            View logo_title = authView.findViewById(R.id.logo_title);
            
            titleView.setText("简单一步，\n保存你的进度和奖励");
            subTitleView.setText("请绑定你的手机号码");
            authView_cmcc_ouath_image_logo.setVisibility(View.INVISIBLE);
            logo_title.setVisibility(View.INVISIBLE);
            memo_layout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            subTitleView.setVisibility(View.VISIBLE);
        }
        if (SettingStore.getInstance().setting.d() == null) {
            doNothing();
        }
        return authView;
    }

    @DrawableRes
    public int getNavBackIcon() {
        int iconRes;
        UserSession userSession = UserSession.getInstance();
        // onboarding 进入使用不同的返回图标
        if ("onboard".equals(userSession.userRecoverAction.peekAction())) {
            iconRes = R.mipmap.buttons_24_nav_back_nor;
        } else {
            // 默认返回
            iconRes = R.mipmap.buttons_44_nav_lback_nor;
        }
        return iconRes;
    }

    public final void doNothing() {

    }

    /**
     * Each call inflates a fresh auth view through createAuthView. The window height is read from
     * container.getHeight(), which is 0 until the container has been laid out.
     */
    public void startOneClickLogin() {
        UIConfigBuild.Builder builder = new UIConfigBuild.Builder();// 初始化自定义样式
        builder.setAuthContentView(createAuthView(this));

        //状态栏相关
        builder.setStatusBar(0, false);
        builder.setFitsSystemWindows(false);
        //号码栏相关,设置号码的位置，在y轴的偏移量（相对布局），设置号码的字体的颜色，大小
        builder.setNumberColor(Color.WHITE);
        builder.setNumberSize(30, false);

        // 设置号码栏相对与标题栏下边缘 y 偏移
        builder.setNumberOffsetX(ZERO);
        // Vertical offsets come from integer resources, so they follow whatever resource
        // qualifiers apply.
        builder.setNumFieldOffsetY(this.getResources().getInteger(R.integer.sdk_phone_number_margin_top));

        // 设置登录按钮文字\图片\字体颜色
        builder.setLoginBtnBg(RestrictRepository.getInstance().isLoginStyle() ? R.drawable.btn_login_ab: R.drawable.btn_login);
        String mLoginBtnText = getLoginButtonText();
        builder.setLoginBtnText(mLoginBtnText);
        builder.setLoginBtnTextSize(RestrictRepository.getInstance().isLoginStyle() ?17: 16);
        builder.setLoginBtnTextBold(true); // 设置登录按钮字体是否加粗，true 加粗，false 不加粗
        builder.setLoginBtnWidth(3000);
        builder.setLoginBtnHight(52);
        builder.setLoginBtnTextColor(RestrictRepository.getInstance().isLoginStyle() ? -14080961 : -14933208);// 登录按钮字体的颜色
        builder.setLogBtnOffsetY(this.getResources().getInteger(R.integer.sdk_phone_margin_top));// 登录按钮 相对号码栏的位置

        builder.setLogBtnMarginLeft(30); //  按钮栏距离左边缘距离
        builder.setLogBtnMarginRight(30); // 按钮栏距离右边缘距离

        //隐私栏相关
        // 设置隐私协议框默认状态 false 不勾选，true 勾选
        builder.setProtocolSelected(false);
        builder.setCheckTipText("请勾选同意后再登录");
        // 设置协议地址
        builder.setProtocol("用户协议", ApiHost.getBaseUrl(1) + "/api/manual/setting_page_member_agreement/view?client=SleepFM");
        // 设置协议二地址
        builder.setSecondProtocol("隐私政策", ApiHost.getBaseUrl(1) + "/api/manual/setting_page_private_contract/view?client=SleepFM");
        builder.setPrivacyContentText("勾选即同意$$运营商条款$$、用户协议和隐私政策登录后会自动创建账号");
        builder.setPrivacyBookSymbol(true); // 设置书名号是否显示
        builder.setPrivacyAnimationBoolean(true); // 设置隐私条款动画

        // 设置隐私协议文字颜色
        int mColor_def = RestrictRepository.getInstance().isLoginStyle() ? -1291845633 : -1;
        int mColor_day = RestrictRepository.getInstance().isLoginStyle() ? 1274213107 : -1275923725;

        builder.setPrivacyColor(mColor_def, mColor_day);
        builder.setPrivacyOffsetY(this.getResources().getInteger(R.integer.sdk_privacy_margin_top)); // 设置隐私协议到控件底部距离
        builder.setPrivacyMarginLeft(50); //  设置隐私条款距离左边的距离
        builder.setPrivacyMarginRight(48); // 设置隐私条款距离右边的距离
        builder.setPrivacyTextSize(RestrictRepository.getInstance().isLoginStyle() ? 13: 12); // 设置隐私条款字体大小
        builder.setClauseBaseColor(0xff666666); // 协议文字颜色
        builder.setClauseColor(0xff0085d0); // 协议运营商协议颜色
        builder.setIsGravityCenter(false); // 设置隐私条款文字居中显示，默认居左显示

        builder.setCheckBoxLocation(0);
        builder.setCheckBoxImageWidth(RestrictRepository.getInstance().isLoginStyle() ? 22: 20);
        builder.setCheckBoxImageheight(RestrictRepository.getInstance().isLoginStyle() ? 22: 20);

        // 隐私协议二次弹窗 设置title
        builder.setPrivacyNavBgColor(0xffFFFFFF);// 背景颜色
        builder.setPrivacyNavTextColor(0xff191b1c);// 设置标题字体颜色
        builder.setPrivacyNavTextSize(15); // 设置标题字体大小
        builder.setPrivacyNavReturnBackClauseLayoutResID(R.layout.title_layout);

        // 设置授权窗口模式，true为弹窗模式
        builder.setAuthPageWindowMode(true)
                .setAuthPageWindowWith((int)(s_2.l0(NewLoginActivity.this).x / getResources().getDisplayMetrics().density + 0.5f))
                .setAuthPageWindowHight( (int)(container.getHeight() / getResources().getDisplayMetrics().density + 0.5f))
                .setAuthPageWindowOffsetX(0)
                .setAuthPageWindowOffsetY(0)
                .setAuthPageWindowThemeId(R.style.Theme_MyApplication_NoActionBar)// 设置窗口授权页主题样式的activity
                .setAuthPageWindowBottom(ZERO)
                .setBackButton(false);

        // 授权页面转场动画
        builder.setAuthPageActIn("auth_fade_in", "auth_fade_out");
        // 设置授权页面关闭动画
        builder.setAuthPageActOut("auth_fade_in", "auth_fade_out");

        //自动关闭授权页面
        builder.setAutoClosAuthPage(true);
        builder.setAppLanguageType(0);// 授权页语言类型
        UIConfigBuild build = builder.build();
        // This activity is passed as both the host and the TokenCallback, so every SDK result
        // comes back to the overrides below.
        RichAuth.getInstance().login(NewLoginActivity.this, this, build);
    }

    /**
     * The dialog is built on the given activity, the SDK auth page when called from
     * onBackPressedListener, so it appears over that page. isFromOnboard is captured once before
     * the dialog shows.
     */
    public void showExitDialog(Activity activity) {
        boolean isFromOnboard = "onboard".equals(UserSession.getInstance().userRecoverAction.peekAction());
        String message = getResources().getString(R.string.warn_exit_login);
        e.j.a.b.m.b dialogBuilder = new e.j.a.b.m.b(activity, R.style.AlertDialogTheme_Light_Simple_NoTitle);
        dialogBuilder.setMessage(message);
        AlertDialog.Builder builder = dialogBuilder.c(isFromOnboard ? R.string.onboard_cancel : R.string.download_cancel,
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cancel-label handler logs the exit and ends the session. During onboarding
                // it marks login as skipped and opens mainActivityClass if one was passed, then
                // returns without finishing.
                SendLogWorker.sendLog("loginStatus", "action=exit, isBind=" + false + ", isFromOnboard=" + isFromOnboard);
                UserSession.getInstance().onLoginExit();
                if (isFromOnboard) {
                    SettingStore.getInstance().onLoginSkipped();
                    if (viewModel.mainActivityClass != null) {
                        Intent intent = new Intent(NewLoginActivity.this, viewModel.mainActivityClass);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // A non-empty phone value from the launching intent is carried on as the
                        // intent action.
                        if (!TextUtils.isEmpty(viewModel.phone)) {
                            intent.setAction(viewModel.phone);
                        }
                        startActivity(intent);
                    }
                    return;
                }
                finish();
            }
        });
        AlertDialog.Builder params = builder;
        // Continuing to log in only dismisses the dialog, since no listener is attached.
        params.setPositiveButton("继续登录", null);
        builder.show();
    }

    /**
     * Reached on token failure. It moves every original extra to LoginActivity, then finishes,
     * which also closes the SDK page.
     */
    public void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Optional.ofNullable(getIntent()).ifPresent(intent::putExtras);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike gotoLoginActivity, this keeps this activity open. It adds isOther, and
     * PrivacyExtraConsumer receives the weak reference itself, only when one has been set.
     */
    public void gotoOtherLoginWay() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Optional.ofNullable(getIntent()).ifPresent(intent::putExtras);
        intent.putExtra("isOther", true);
        Optional.ofNullable(authActivityRef).ifPresent(new PrivacyExtraConsumer(intent));
        startActivity(intent);
    }


    @Override
    public void finish() {
        RichAuth.getInstance().closeOauthPage();
        Optional.ofNullable(authActivityRef)
                .map(WeakReference::get)
                .ifPresent(Activity::finish);
        super.finish();
    }


    @Override
    public void onBackPressed() {
        // Back presses are swallowed until a token callback has set tokenState. After either
        // callback, any non-null value lets back through.
        if(this.tokenState==null)return;
        super.onBackPressed();
    }

    @Override
    public void onBackPressedListener() {
        e.m.a.a.d("返回键回调");
        // 检查调用栈判断是否由按键事件触发
        boolean isFromKeyEvent = false;
        if (e.m.a.a.c) {
            // A debug trace is built, split into frames on the newline-tab separator that
            // printStackTrace writes, and stripped of frames mentioning KLog before logging. It
            // does not affect isFromKeyEvent.
            Throwable throwable = new Throwable();
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            pw.flush();
            StringBuilder sb = new StringBuilder("\n");
            for (String stackFrame : sw.toString().split("\\n\\t")) {
                if (!stackFrame.contains("at com.socks.library.KLog")) {
                    sb.append(stackFrame).append("\n");
                }
            }
            String[] contents = e.m.a.a.j(4, null, sb.toString());
            String headString = contents[0];
            String msg = contents[1];
            f0.f1(2, headString, contents[2] + msg);
        }
        // A fresh Throwable records the call chain leading into this callback; the check is a
        // plain substring match on each frame.
        StackTraceElement[] temp = new Throwable().getStackTrace();
        for (StackTraceElement stackTraceElement : temp) {
            if (stackTraceElement.toString().contains("android.view.KeyEvent.dispatch")) {
                isFromKeyEvent = true;
                break;
            }
        }
        Activity activity = Optional.ofNullable(authActivityRef).map(WeakReference::get).orElse(null);
        if (isFromKeyEvent && activity != null) {
            showExitDialog(activity);
        } else {
            finish();
        }
    }

    /**
     * This label is passed to the SDK's login button in startOneClickLogin.
     */
    public String getLoginButtonText() {
        return "本机号码一键登录";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The same isLoginStyle flag as the auth page picks the activity layout, so both screens
        // use the same variant.
        setContentView(RestrictRepository.getInstance().isLoginStyle() ? R.layout.activity_login_new_ab : R.layout.activity_login_new);

        toolbar = findViewById(R.id.toolbar);
        container = findViewById(R.id.container);
        loadingView = findViewById(R.id.loading);

        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Routing the arrow through onBackPressed means it is also ignored until a token callback
        // arrives.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        MainActivity.makeStatusBarTransparent(this);

        // 获取 LoginViewModel，与 ViewModelProvider 的默认 key 规则一致
        ViewModelFactory factory = new ViewModelFactory();
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = LoginViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // For this class the key reads
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.login.LoginViewModel". Any default
        // ViewModelProvider lookup on this activity therefore finds the same instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = (ViewModel) viewModelStore.get(key);
        // The existing instance is reused, and a factory of the re-attach kind is handed it again.
        // Otherwise the factory creates a new model.
        if (LoginViewModel.class.isInstance(model)) {
            if ((Object) factory instanceof z_2.e_2) {
                ((z_2.e_2) (Object) factory).b(model);
            }
        } else {
            model = factory.a(LoginViewModel.class);
            // Storing the model in the ViewModelStore lets an activity recreated after a
            // configuration change get this same instance back.
            viewModelStore.put(key, model);
        }
        viewModel = (LoginViewModel) model;

        // Both values are copied from the launching intent on every creation. mainActivityClass
        // stays null when the "direct" extra is absent, and then no follow-up activity is started.
        viewModel.mainActivityClass = (Class) this.getIntent().getSerializableExtra("direct");
        viewModel.phone = this.getIntent().getStringExtra("actionThrough");
        // LoginResultObserver is bound to this activity's lifecycle and handles the result of the
        // phone-token login.
        viewModel.loginResult.e(NewLoginActivity.this, new LoginResultObserver(NewLoginActivity.this));
        viewModel.weixinLoginResult.l(null);
        // This observer is registered with the lifecycle-bound e, like loginResult, so it is
        // removed when this activity is destroyed.
        viewModel.weixinLoginResult.e(NewLoginActivity.this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Null events are ignored. Any other event hides the loading view shown by
                // WeixinCodeReciever before branching on its contents.
                UiEvent uiEvent = (UiEvent) o;
                if (uiEvent == null) return;
                loadingView.setVisibility(View.GONE);
                if (uiEvent.resId != null) {
                    if (uiEvent.resId != R.string.login_failed_no_phone) {
                        s_2.B0(getApplicationContext(), uiEvent.resId, Toast.LENGTH_SHORT).show();
                    }
                    // The no-phone failure gets no toast. It reopens binding in
                    // NewBindPhoneActivity with the original extras, marks privacy as already
                    // accepted, and closes this screen.
                    if (uiEvent.resId == R.string.login_failed_no_phone) {
                        // 再次进入绑定操作
                        e.m.a.a.b("没有手机号码");
                        Intent intent = new Intent(NewLoginActivity.this, NewBindPhoneActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Optional.ofNullable(NewLoginActivity.this.getIntent())
                                .ifPresent(intent::putExtras);
                        intent.putExtra("isPrivacyChecked", true);
                        startActivity(intent);
                        NewLoginActivity.this.finish();
                    }
                } else if (uiEvent.text != null) {
                    s_2.C0(getApplicationContext(), uiEvent.text, Toast.LENGTH_SHORT).show();
                } else {
                    // An event with neither a resource nor text means success: RESULT_OK is set,
                    // the optional follow-up activity opens with the phone as action, and this
                    // activity finishes.
                    NewLoginActivity.this.setResult(Activity.RESULT_OK);
                    if (viewModel.mainActivityClass != null) {
                        Intent intent = new Intent(NewLoginActivity.this, viewModel.mainActivityClass);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (!TextUtils.isEmpty(viewModel.phone)) {
                            intent.setAction(viewModel.phone);
                        }
                        startActivity(intent);
                    }
                    finish();
                }
            }
        });


        // 全屏沉浸式显示
        getWindow().getDecorView().setSystemUiVisibility(5893);

        UserSession userSession = UserSession.getInstance();

        // Records that the screen was entered, with isLoginSDK always true on this path.
        SendLogWorker.sendLog("loginStatus", "action=enter, isBind=false, isFromOnboard=" + "onboard".equals(userSession.userRecoverAction.peekAction()) + ", isLoginSDK=" + true);

        // A zero delay still defers PreLoginRunnable until onCreate and the current message have
        // finished, rather than running it inline.
        handler.postDelayed(new PreLoginRunnable(this), 0L);

        weixinCodeReceiver = new WeixinCodeReciever();
        // Both receivers are registered as not exported and match only their single action string.
        ContextCompat.registerReceiver(this, weixinCodeReceiver, new IntentFilter("NOTIFICATION_FRESH_WEIXIN_CODE"), ContextCompat.RECEIVER_NOT_EXPORTED);

        loginCompleteReceiver = new LoginCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter("NOTIFICATION_LOGIN_COMPLETE");
        ContextCompat.registerReceiver(this, loginCompleteReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // Unregisters the two receivers registered in onCreate; both must still be registered when
        // this runs.
        unregisterReceiver(loginCompleteReceiver);
        unregisterReceiver(weixinCodeReceiver);
        // Drops PreLoginRunnable if it has not run yet.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onLoginClick(Context context, JSONObject mJsonObject) {
        e.m.a.a.d("设置授权页勾选框和登录按钮的监听事件" + mJsonObject);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home item follows the same guarded back path as the toolbar arrow.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOtherLoginWayResult() {
        e.m.a.a.d("使用其他方式登录回调");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished setting up the toolbar, and sets the same back icon the
        // auth page uses.
        this.toolbar.setNavigationIcon(getNavBackIcon());
    }

    @Override
    public void onTokenFailureResult(String t) {
        tokenState = false;
        e.m.a.a.d("onTokenFailureResult" + t);

        gotoLoginActivity();
    }

    @Override
    public void onTokenSuccessResult(String token, String carrier) {
        tokenState = false;
        e.m.a.a.d("onTokenSuccessResult:" + token + " carrier:" + carrier);

        LoginViewModel loginViewModel = this.viewModel;
        String prompt = getUnrecognizedPhoneTip();
        ApiClient apiClient = ApiClient.getInstance(1);
        JSONObject body = new JSONObject();
        try {
            body.put("token", token);
            body.put("carrier", carrier);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        j0 requestBody = j0.c(body.toString(), c0.c("application/json"));
        e_2 request = apiClient.service.fastPhoneLogin(requestBody).b(ApiClient.responseTransformer);
        s.a.i ioScheduler = s.a.t.a.c_4;
        request.j(ioScheduler).g(s.a.o.a.a.a()).l(ioScheduler).j(ioScheduler)
                .f(new ProfileSaveMapper(loginViewModel))
                .j(s.a.o.a.a.a())
                .h(new LoggedInConsumer(loginViewModel), new ErrorConsumer(loginViewModel, prompt));

        // The SDK page and auth activity close right away without waiting for the server. This
        // activity stays until an observer acts on the result.
        RichAuth.getInstance().closeOauthPage();
        Optional.ofNullable(authActivityRef).map(WeakReference::get).ifPresent(Activity::finish);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Window window = this.getWindow();
            int SYSTEM_UI_FLAG_IMMERSIVE_STICKY = 5893;

            window.getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Only broadcasts carrying a "code" extra are handled. Each shows the loading view and passes
     * the code to the view model, and the weixinLoginResult observer hides the loading view again.
     */
    public class WeixinCodeReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("code")) {
                loadingView.setVisibility(View.VISIBLE);
                String code = intent.getStringExtra("code");
                viewModel.loginWithWeixinCode(code);
            }
        }
    }

    /**
     * Any login-complete broadcast finishes this activity, and through the finish override the SDK
     * auth page too.
     */
    public class LoginCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Passed to ErrorConsumer as the message for a failed phone-token login.
     */
    public String getUnrecognizedPhoneTip() {
        return "暂未识别手机号，请用其它方式登录";
    }
}
