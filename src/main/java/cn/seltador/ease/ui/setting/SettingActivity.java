/*
 * Builds the settings screen and hides its account rows (profile, unregister, logout, phone and
 * the margin beside it) unless a user is signed in. Visibility is set first from UserSession's
 * logged-in flag. It is set again from the userProfile value each time the observer is called. Row
 * taps open profile editing, wallpaper picking, the two policy pages, unregistering and phone
 * binding; profile editing and phone binding check the session first. Logout ends the session,
 * sets the logging-out flag, resets the sleep settings, rebuilds the stored Setting row for the
 * current uid and queues a UserRecordCleaner. An Action then shows a toast, opens MainActivity and
 * closes this screen.
 */
package cn.seltador.ease.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Setting;
import cn.seltador.ease.ui.login.BindPhoneActivity;
import cn.seltador.ease.ui.manual.ManualActivity;
import cn.seltador.ease.ui.manual.UnregisterActivity;
import cn.seltador.ease.ui.profile.ProfileActivity;
import cn.seltador.ease.ui.wallpaper.WallPaperPickActivity;
import cn.seltador.ease.widget.SettingItemView;

import java.util.Date;

import app.common.core.net.UrlManager;
import app.common.state.AwardRepository;
import app.common.state.UserRecordCleaner;
import app.common.state.GiveUpActivitySaver;
import app.common.state.SettingStore;
import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.util2.TaskExecutor;

import m.y.s_2;

import s.a.i;
import s.a.j;
import s.a.k;
import s.a.m_2;
import s.a.s.e.d.c;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.Observer;

/**
 * Settings activity (设置页)
 */
public class SettingActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View btnLogout = findViewById(R.id.btn_logout);
        final View profile = findViewById(R.id.set_profile);
        final View unregister = findViewById(R.id.set_unregister);
        final View margin = findViewById(R.id.margin);
        final SettingItemView phone = findViewById(R.id.set_phone);
        // This is only the starting state. The observer below works out the same rows from the
        // profile value and treats a null profile as signed out.
        final boolean isLoggedIn = UserSession.get().isLoggedIn();
        profile.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        unregister.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        btnLogout.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        phone.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        margin.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);

        // 设置副标题颜色
        phone.getSubTitle().setTextColor(getResources().getColor(R.color.textTitleHalf));

        // Each call gets a UserProfile. Null means signed out, and an empty mobile means no phone
        // is bound yet.
        UserSession.get().userProfile.e(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                UserProfile value = (UserProfile) o;
                boolean isLoggedIn = value != null;
                boolean isBindPhone = isLoggedIn && !TextUtils.isEmpty(value.mobile);
                phone.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
                margin.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
                if (isLoggedIn) {
                    // A bound phone hides the chevron and disables the row text. onClickBindPhone
                    // also does nothing once a mobile is set.
                    phone.setMoreVisible(isBindPhone ? View.GONE : View.VISIBLE);
                    phone.setTextEnable(!isBindPhone ? true : false);
                    phone.setTitle(isBindPhone ? "已绑定手机号" : "绑定手机号");
                    if (isBindPhone) {
                        String mobile = value.mobile;
                        // This hides the middle of the number: 13812345678 (11 characters) becomes
                        // 138 + **** + 5678. A value of four characters or fewer is shown
                        // unchanged.
                        phone.setSubTitle(mobile.length() > 4 ?
                                mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) : mobile);
                    }
                }
                profile.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
                unregister.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
                btnLogout.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
                Window window = SettingActivity.this.getWindow();
                // The navigation bar is black while signed in and uses colorTrans otherwise. The
                // black colour comes from another module's R class.
                window.setNavigationBarColor(SettingActivity.this.getResources().getColor(isLoggedIn ? com.rich.oauth.R.color.black : R.color.colorTrans));
            }
        });
    }

    /**
     * 点击设置页面的退出按钮
     */
    public void logout(View view) {
        // The event and the log line are sent on every tap, even when nobody is signed in and the
        // rest of the method is skipped.
        AnalyticsHelper.onEvent(this, "sign_out");
        SendLogWorker.sendLog("settingPage", "user click log out button");
        if (UserSession.get().isLoggedIn()) {
            // The session ends before anything else, so the getUid() call inside cleanSource runs
            // only after this logout call.
            UserSession.get().logout();

            SettingStore store = SettingStore.get();
            store.loggingOut.l(Boolean.TRUE);
            GiveUpActivitySaver saver = new GiveUpActivitySaver(store, true);
            j saveObservable = new s.a.s.e.d.a<>(saver);
            i ioScheduler = s.a.t.a.c_4;
            saveObservable.k(ioScheduler).f(s.a.o.a.a.a()).h();

            // clean user data
            store = SettingStore.get();
            // These three setters run on the tapping thread, before the cleanup body below. The
            // sleep type is set to -1 along with them.
            store.setSleepAlarm(false);
            store.setWakeUpTime(null);    // 清除退出登录后默认关闭睡眠提醒，将早睡早起时间置空
            store.setSleepType(-1);

            m_2<Boolean> cleanSource = new m_2<Boolean>() {
                @Override
                public void a(k<Boolean> certificateObserver) throws Exception {
                    // 退出登录时重置各项设置值
                    SettingStore store = SettingStore.get();
                    // Holding the store's lock makes the lookup and applySetting one step for any
                    // other code that synchronizes on the same SettingStore instance.
                    synchronized (store) {
                        e.m.a.a.c("setting freshSetting");
                        long uid = UserSession.get().getUid();
                        Setting setting = AppDatabase.getInstance().settingDao().findDataByUserId(uid);
                        // If no row is stored for this uid, a new Setting(0L, uid) is made. Either
                        // way, userId and updateDate are overwritten, so the applied row always
                        // has the current uid and the time of logout.
                        if (setting == null) {
                            setting = new Setting(0L, uid);
                        }
                        setting.userId = uid;
                        setting.updateDate = new Date();
                        store.applySetting(setting);
                    }

                    AwardRepository awardRepository = AwardRepository.get();
                    // Record clearing is handed to TaskExecutor, so the TRUE value below is passed
                    // on without waiting for that work to finish.
                    TaskExecutor.get().execute(new UserRecordCleaner(awardRepository));
                    ((s.a.s.e.d.a.a_2) certificateObserver).b(Boolean.TRUE);
                }
            };
            j cleanObservable = new s.a.s.e.d.a<>(cleanSource).k(ioScheduler).f(s.a.o.a.a.a());
            Action onFinished = new Action() {
                @Override
                public void run() throws Exception {
                    // Finishing this activity after starting MainActivity with the home action
                    // means going back does not return to the signed-in settings.
                    s_2.B0(SettingActivity.this, R.string.logout_complete, Toast.LENGTH_SHORT).show();
                    Activity activity = SettingActivity.this;
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setAction("action.ease.home");
                    activity.startActivity(intent);
                    activity.finish();
                }
            };
            j finishedObservable = new c<>(cleanObservable, onFinished);
            Consumer<Object> ignoreConsumer = s.a.s.b.a.c_4;
            finishedObservable.i(ignoreConsumer, ignoreConsumer);
        }
    }

    /**
     * 进入编辑资料页面
     */
    public void modifyProfile(View view) {
        if (UserSession.get().isLoggedIn()) {
            BaseActivity.startNewTask(this, ProfileActivity.class);
        }
    }

    public void pickWallPaper(View view) {
        Intent intent = new Intent(this, WallPaperPickActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromSetting", true);
        startActivity(intent);
    }

    public void onClickUserPolicy(View view) {
        // Both policy pages build their URL from base URL 1 plus a fixed path. Only the path and
        // the title string differ between the two handlers.
        ManualActivity.start(this, UrlManager.getBaseUrl(1) + "/api/manual/setting_page_member_agreement/view?client=SleepFM", getString(R.string.policy_user));
    }

    public void onClickPriPolicy(View view) {
        ManualActivity.start(this, UrlManager.getBaseUrl(1) + "/api/manual/setting_page_private_contract/view?client=SleepFM", getString(R.string.policy_priv));
    }

    public void onClickUnregisterPolicy(View view) {
        BaseActivity.startNewTask(this, UnregisterActivity.class);
    }

    public void onClickBindPhone(View v) {
        // This reads the current profile value rather than isLoggedIn(). A tap does nothing when
        // no one is signed in or when a mobile is already bound.
        UserProfile value = UserSession.get().userProfile.d();
        boolean canBind = value != null && TextUtils.isEmpty(value.mobile);
        if (canBind) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
