/*
 * Lazily created holder of the app's preference context and of user-level settings, accessed
 * through c$i helpers keyed by strings. Every helper call receives contextWrapper, whose reported
 * package name a.C builds from the real package name and ".normal"; the other context fields are
 * that same object. clearUserData runs its removals and then notifies PropertyChangeSupport
 * listeners of a log-out. Each other method reads one or two keys; only the activation time and
 * the weekly reset write values back.
 */
package app.common.state;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import cn.seltador.ease.app.App;

import e.d.a.a.a;
import e.p.c.c$i;

import java.time.LocalDateTime;

import java.beans.PropertyChangeSupport;
import java.util.Date;

import app.util2.DateTimeUtils;

public class PreferenceStore {
    public final Context contextWrapper;
    /** Other names the callers use for {@link #contextWrapper}. */
    public final Context context, preferences, prefs;
    /**
     * Listeners added here receive the NOTIFICATION_USER_LOG_OUT event that clearUserData fires.
     */
    public final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public PreferenceStore() {
        contextWrapper = new ContextWrapper(App.instance) {
            @Override
            public String getPackageName() {
                return a.C(new StringBuilder(), super.getPackageName(), ".normal");
            }
        };
        context = preferences = prefs = contextWrapper;
    }

    public static PreferenceStore instance;

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    /**
     * 清除用户数据
     */
    public void clearUserData() {
        c$i.T0(contextWrapper, "REQUEST_HEADER_USER_TOKEN");
        c$i.T0(contextWrapper, "userIdKey");
        // The phone number of the logged-in user is removed as well.
        c$i.T0(contextWrapper, "userPhoneKey");
        c$i.T0(contextWrapper, "userNickKey");
        c$i.T0(contextWrapper, "userGenderKey");
        c$i.T0(contextWrapper, "userPortraitKey");
        c$i.T0(contextWrapper, "userDescAudioKey");
        c$i.T0(contextWrapper, "userBirthKey");
        c$i.T0(contextWrapper, "userAlbumKey");
        c$i.T0(contextWrapper, "userDescriptionKey");
        c$i.T0(contextWrapper, "userTagKey");
        c$i.T0(contextWrapper, "userWxId");
        c$i.T0(contextWrapper, "ronglianSidKey");
        c$i.T0(contextWrapper, "ronglianPwdKey");
        c$i.T0(contextWrapper, "ronglianTokenKey");
        c$i.T0(contextWrapper, "ronglianVoipKey");
        c$i.T0(contextWrapper, "propertyPointKey");
        c$i.T0(contextWrapper, "propertyCoinKey");
        c$i.T0(contextWrapper, "propertySuperVipKey");
        c$i.T0(contextWrapper, "propertyVipTypeKey");
        c$i.T0(contextWrapper, "propertyVipExpireKey");
        c$i.T0(contextWrapper, "propertyCallPriceKey");
        c$i.T0(contextWrapper, "standardPropertyRMBKey");
        c$i.T0(contextWrapper, "standardTeacherKey");

        // This write comes after all the T0 calls, so standardTeacherKey ends up holding
        // Boolean.FALSE instead of being left out.
        c$i.R0(contextWrapper, "standardTeacherKey", Boolean.FALSE);

        // PropertyChangeSupport fires only when the old and new values differ; going from false to
        // true means registered listeners are called on every log-out.
        propertyChangeSupport.firePropertyChange("NOTIFICATION_USER_LOG_OUT", false, true);
    }

    /**
     * 获取APP激活时间
     *
     * @return 激活时间
     */
    public LocalDateTime getAppActivateTime() {
        long appActivateTime = c$i.g0(contextWrapper, "appActivateLocalDateTime", -1L);
        // -1 marks an unset time. The first call stores the current millis, so later calls get
        // back that first instant: a first launch at 10:00 keeps reporting 10:00.
        if (appActivateTime == -1) {
            appActivateTime = System.currentTimeMillis();
            c$i.R0(contextWrapper, "appActivateLocalDateTime", appActivateTime);
        }
        return DateTimeUtils.toLocalDateTime(new Date(appActivateTime));
    }

    /**
     * 隐私政策是否被同意
     *
     * @return yes or no
     */
    public boolean isPolicyPrivacyAgreed() {
        // Defaults to false when nothing has been stored under the key.
        return c$i.K(contextWrapper, "policyPrivacyAgreed", false);
    }

    /**
     * 是否已登录
     *
     * @return true已登录，false未登录
     */
    public boolean isLoggedIn() {
        // A missing token reads as "" and counts as logged out. Any non-empty token counts as
        // logged in, and its content is not checked.
        return !TextUtils.isEmpty(c$i.r0(contextWrapper, "REQUEST_HEADER_USER_TOKEN", ""));
    }

    /**
     * 取出当前登录用户的手机号码
     *
     * @return phone number or nullable
     */
    public String getUserPhone() {
        // A missing key yields "" rather than null; only the literal text "null" maps to null.
        String phone = c$i.r0(contextWrapper, "userPhoneKey", "");
        // the stored text "null" means no phone
        return phone.equals("null") ? null : phone;
    }

    /**
     * 重置打开应用的次数
     */
    public final void resetWeeklyOpenTimes() {
        long lastWeekKey = DateTimeUtils.lastWeekKey();
        long cachedWeekKey = c$i.g0(contextWrapper, "appOpenTimesWeek", 0L);
        // The stored week key defaults to 0, so on first use it differs from lastWeekKey() and the
        // count is reset. Within the same week the method does nothing.
        if (cachedWeekKey != lastWeekKey) {
            c$i.R0(contextWrapper, "appOpenTimesWeek", lastWeekKey);
            resetWeeklyOpenTimes();

            // The weekly open count restarts at 0 once the new week key is stored.
            c$i.R0(contextWrapper, "appOpenTimesByWeek", 0);
        }
    }
}
