/*
 * Hosts the navigation-graph login flow and decides what leaving it means. The static starters
 * push the requested action onto UserSession's userRecoverAction and launch NewLoginActivity with
 * the target class under "direct" and the action under "actionThrough". onCreate reads those same
 * extras back into the LoginViewModel. Back presses from the toolbar arrow, the action bar home
 * item and the system key all arrive at onBackPressed. For a new (not "other") entry it asks for
 * confirmation before ending the session; otherwise it steps back through the graph. Leaving
 * without a completed login ends the session.
 */
package cn.seltador.ease.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import app.common.state.AccountManager;
import app.common.state.PreferenceStore;
import app.common.state.SettingStore;
import app.common.state.UserSession;
import app.login.ExtractIsBind;
import app.login.ExtractIsOther;
import app.login.LoginViewModel;
import app.login.ViewModelFactory;

import cn.seltador.ease.MainActivity;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import java.util.Optional;

import m.p.a0_2;
import m.p.z_2;
import androidx.navigation.NavDestination;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModel;

/**
 * 登录 Activity
 */
public class LoginActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * 工具栏
     */
    public Toolbar toolbar;

    /**
     * 登录 ViewModel
     */
    public LoginViewModel loginViewModel;

    /**
     * 启动登录页
     *
     * @param context 载体 Activity
     */
    public static void startWithAction(Context context, Class<?> clazz, @Nullable String actionThrough) {
        // The action is pushed even when it is null, and before the launch; getNavIconRes and
        // onBackPressed later peek it to recognise an "onboard" entry.
        UserSession.getInstance().userRecoverAction.pushAction(actionThrough);
        // This launches NewLoginActivity, not this class; the two extras below are the ones
        // LoginActivity.onCreate reads once the flow reaches it.
        Intent intent = new Intent(context, NewLoginActivity.class);
        // NEW_TASK lets callers pass a non-Activity context, which startActivity would otherwise
        // reject.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("direct", clazz);
        if (actionThrough != null) {
            intent.putExtra("actionThrough", actionThrough);
        }
        context.startActivity(intent);
    }

    /**
     * 启动登录页
     *
     * @param context 载体 Activity
     */
    public static void startMain(Context context) {
        // MainActivity becomes the "direct" target and no "actionThrough" extra is attached.
        startWithAction(context, MainActivity.class, null);
    }

    /**
     * The names other login gates use for startWithAction.
     */
    public static void start(Context context, Class<?> clazz, @Nullable String actionThrough) {
        startWithAction(context, clazz, actionThrough);
    }

    /**
     * Identical to start; both delegate straight to startWithAction.
     */
    public static void launch(Context context, Class<?> clazz, @Nullable String actionThrough) {
        startWithAction(context, clazz, actionThrough);
    }

    /**
     * 在导航图中向上导航
     */
    @Override
    public boolean onSupportNavigateUp() {
        // navigateUp returns false at the graph's start destination, and onBackPressed relies on
        // that to decide whether to leave the activity.
        return Navigation.findNavController(this, R.id.nav_host_fragment).navigateUp();
    }

    /**
     * 获取导航图标
     */
    @DrawableRes
    public int getNavIconRes() {
        // Example: an action of "onboard" gives the 24 back icon; any other value, or none, gives
        // the 44 lback icon.
        if ("onboard".equals(UserSession.getInstance().userRecoverAction.peekAction())) {
            return R.mipmap.buttons_24_nav_back_nor;
        } else {
            return R.mipmap.buttons_44_nav_lback_nor;
        }
    }

    /**
     * 监听按下返回键
     */
    @Override
    public void onBackPressed() {
        // A null intent, or an empty result from ExtractIsOther, falls through to false, so an
        // activity started without extras is treated as a new login.
        boolean isOther = Optional.of(this)
                .map(Activity::getIntent)
                .map(ExtractIsOther.instance)
                .orElse(false);
        boolean isNew = !isOther;
        // This reads the live back stack rather than an extra, so only the bind-phone destination
        // counts, whichever graph was loaded.
        boolean isBind = Navigation.findNavController(this, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.bind_phone_fragment;

        boolean isFromOnboard = "onboard".equals(UserSession.getInstance().userRecoverAction.peekAction());
        String warningMsg = getResources().getString(isBind ? R.string.warn_exit_login_bind : R.string.warn_exit_login);
        String finishLabel = isBind ? "继续绑定" : "继续登录";
        // Only a new entry is warned; an "other" entry, as NewBindPhoneActivity.gotoOtherLoginWay
        // starts it, goes straight to the plain back handling in the last branch.
        if (isNew) {
            SendLogWorker.sendLog("loginStatus", String.format("action=leaving, isBind=%s, isFromOnboard=%s", isBind, isFromOnboard));
            e.j.a.b.m.b builder = new e.j.a.b.m.b(this, R.style.AlertDialogTheme_Light_Simple_NoTitle);
            builder.setMessage(warningMsg);
            // The label is download_cancel when binding or not from onboarding, and onboard_cancel
            // only for a plain onboard login. Its click logs the exit and ends the session, then
            // first tries to step back inside the graph; it leaves only from the start
            // destination.
            AlertDialog.Builder dialogBuilder = builder.c(isBind || !isFromOnboard ? R.string.download_cancel : R.string.onboard_cancel, (dialog, which) -> {
                SendLogWorker.sendLog("loginStatus", "action=exit, isBind=" + isBind + ", isFromOnboard=" + isFromOnboard);
                UserSession.getInstance().logout();
                if (onSupportNavigateUp()) {
                    toolbar.setNavigationIcon(getNavIconRes());
                } else {
                    // From onboarding with no bind pending, settings are refreshed and the
                    // "direct" class is started with the "actionThrough" value as its intent
                    // action. The screen then finishes whether or not a class was given.
                    if (isFromOnboard && !isBind) {
                        SettingStore.getInstance().refresh();
                        if (loginViewModel.mainActivityClass != null) {
                            Intent intent = new Intent(this, loginViewModel.mainActivityClass);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (!TextUtils.isEmpty(loginViewModel.phone)) {
                                intent.setAction(loginViewModel.phone);
                            }
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        // Every other exit hands the press on to the back dispatcher.
                        getOnBackPressedDispatcher().onBackPressed();
                    }
                }
            });
            AlertDialog.Builder params = dialogBuilder;
            // A null listener leaves this button only closing the dialog, so the user stays on the
            // current step.
            params.setPositiveButton(finishLabel, null);
            dialogBuilder.show();
        } else {
            if (onSupportNavigateUp()) {
                toolbar.setNavigationIcon(getNavIconRes());
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout variant follows AccountManager's login style; each variant must contain the
        // toolbar and nav_host_fragment ids looked up below.
        setContentView(AccountManager.getInstance().isLoginStyle() ? R.layout.activity_login_ab : R.layout.activity_login);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // 获取导航 Host
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController);
        NavigationUI.setupWithNavController(toolbar, navController);

        boolean isBind = (boolean) Optional.of(this)
                .map(Activity::getIntent)
                .map(ExtractIsBind.instance)
                .orElse(false);
        // An "isBind" extra, as NewBindPhoneActivity sets it, swaps in the bind graph; otherwise
        // the graph declared by the layout stays.
        if (isBind) {
            navController.setGraph(R.navigation.login_bind_nav_graph, null);
        }

        // This listener is registered after the NavigationUI setup, so on each destination change
        // it runs after NavigationUI has set its own up icon and puts the custom icon back.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
                toolbar.setNavigationIcon(getNavIconRes());
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // This replaces the click listener that setupWithNavController installed, so the toolbar
        // arrow goes through onBackPressed and its exit dialog instead of a plain navigateUp.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        MainActivity.makeStatusBarTransparent(this);

        // 视图模型初始化
        ViewModelFactory factory = new ViewModelFactory();
        // This does by hand what ViewModelProvider.get does. It looks in the store under the
        // default key for the class and creates through the factory only when nothing of that type
        // is stored, so one LoginViewModel survives configuration changes.
        ViewModelStore store = getViewModelStore();
        String canonicalName = LoginViewModel.class.getCanonicalName();
        // getCanonicalName is null only for local and anonymous classes, which have no stable
        // default key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = (ViewModel) store.get(key);
        if (LoginViewModel.class.isInstance(viewModel)) {
            if ((Object) factory instanceof z_2.e_2) {
                ((z_2.e_2) (Object) factory).b(viewModel);
            }
        } else {
            viewModel = factory.a(LoginViewModel.class);
            store.put(key, viewModel);
        }
        loginViewModel = (LoginViewModel) viewModel;
        // These are re-read from the intent on every creation and overwrite values held in a
        // reused ViewModel. A missing "direct" leaves mainActivityClass null, which onBackPressed
        // checks before starting it.
        loginViewModel.mainActivityClass = (Class<? extends Activity>) getIntent().getSerializableExtra("direct");
        loginViewModel.phone = getIntent().getStringExtra("actionThrough");

        // The status and navigation bars are hidden here and again in onWindowFocusChanged with
        // the same flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LOW_PROFILE);
        SendLogWorker.sendLog("loginStatus", "action=enter, isBind=false, isFromOnboard=" + "onboard".equals(UserSession.getInstance().userRecoverAction.peekAction()) + ", isLoginSDK=" + false);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after onCreate has finished the NavigationUI setup, so the first icon shown is
        // the one from getNavIconRes.
        toolbar.setNavigationIcon(getNavIconRes());
    }

    @Override
    public void onDestroy() {
        // Leaving without a completed login drops the partial session; a configuration change
        // only recreates the screen.
        if (!isChangingConfigurations() && !PreferenceStore.getInstance().isLoggedIn()) {
            // 未成功登录时退出当前登录会话
            UserSession.getInstance().logout();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // The flags are re-applied whenever the window regains focus, such as after the exit
            // dialog closes, so the bars hide again.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home item goes through the same back handling as the toolbar arrow and
        // the system key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
