/*
 * Keeps the signed-in user's profile and the device's VIP info and answers login and VIP questions
 * from them; getUid returns 0 whenever no profile is set. loadProfile rebuilds a profile from
 * stored preferences. It then either publishes the profile and refreshes it from the server
 * through syncUserProfile, or, when the profile is not logged in, logs out and looks up the
 * device's VIP info. saveProfile publishes a profile, writes it back under the same preference
 * keys, refreshes SettingStore and calls recoverAction on the waiting RecoverAction objects. Most
 * of the remaining methods are aliases of these checks.
 */
package app.common.state;

import cn.seltador.ease.bean.DeviceVipInfo;
import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.data.model.RecoverAction;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.http.worker.SendLogWorker;

import app.data.evaluation.ApiClient;
import app.log.Logger;
import app.prefs.PrefsWriter;

import java.util.Optional;

import java.util.Objects;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import cn.seltador.ease.storage.dao.AppDatabase;

import m.p.p_2;

import s.a.j;
import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;
import s.a.s.e.d.f;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 用户会话
 */
public class UserSession {
    public static volatile UserSession instance;

    /**
     * Created lazily on first call; get() returns the same instance.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Null means logged out; getUid, isLoggedIn, isNewUser and the VIP checks all read it.
     */
    public p_2<UserProfile> userProfile = new p_2<>();

    /**
     * recoverAction runs on every saveProfile, and onLoginExit pushes null into it.
     */
    public RecoverAction userRecoverAction = new RecoverAction();

    /**
     * recoverAction runs when a saved profile or the fetched device info reports VIP.
     */
    public RecoverAction deviceRecoverAction = new RecoverAction();

    /**
     * Set only while no profile is set, and cleared whenever a non-null profile is saved.
     */
    public p_2<DeviceVipInfo> vipInfo = new p_2<>();

    /**
     * 获取用户uid，未登录返回0
     */
    public long getUid() {
        if (userProfile.d() != null) {
            return userProfile.d().uid;
        }
        return 0;
    }

    public boolean isNotVip() {
        return !isVip();
    }

    public boolean isLoggedIn() {
        return userProfile.d() != null;
    }

    /**
     * 未登录或注册不超过7天视为新用户。
     */
    public boolean isNewUser() {
        // isLoggedIn short-circuits first, so registrationDays is never read from a null profile.
        return !isLoggedIn() || userProfile.d().registrationDays <= 7;
    }

    /**
     * 是否是付款用户
     */
    public boolean isVip() {
        // A missing profile counts as not VIP; unlike isFreeUser, this does not consult the device
        // info in vipInfo.
        return Optional.ofNullable(userProfile.d()).map(UserProfile::isPayVip).orElse(false);
    }

    /**
     * 加载用户token和各种信息
     */
    public j<UserProfile> loadProfile() {
        j profileSingle = new a<>(new m_2<UserProfile>() {
            @Override
            public void a(k<UserProfile> emitter) throws Exception {
                PreferenceStore sp = PreferenceStore.getInstance();

                UserProfile profile = new UserProfile();
                // When the preferences report logged out, an empty UserProfile is emitted, and its
                // isLogged result decides the branch below.
                if (sp.isLoggedIn()) {
                    profile.uid = PrefsWriter.getInt(sp.context, "userIdKey", 0);
                    profile.name = PrefsWriter.getString(sp.context, "userNickKey", "");
                    // A stored literal "null" string is read back as a real null; avatar, token
                    // and mobile are treated the same way.
                    if (Objects.equals(profile.name, "null")) {
                        profile.name = null;
                    }
                    profile.avatar = PrefsWriter.getString(sp.context, "userPortraitKey", "");
                    if (Objects.equals(profile.avatar, "null")) {
                        profile.avatar = null;
                    }
                    profile.token = PrefsWriter.getString(sp.context, "REQUEST_HEADER_USER_TOKEN", "");
                    if (Objects.equals(profile.token, "null")) {
                        profile.token = null;
                    }
                    profile.mobile = sp.getUserPhone();
                    if (Objects.equals(profile.mobile, "null")) {
                        profile.mobile = null;
                    }
                    profile.vip = PrefsWriter.getBoolean(sp.context, "propertySuperVipKey", false);
                    // An unset type passes the empty string to getType.
                    profile.vipType = UserProfile.VipType.getType(PrefsWriter.getString(sp.context, "propertyVipTypeKey", ""));
                }
                ((a.a_2) emitter).b(profile);
            }
        }).k(s.a.t.a.c_4).f(s.a.o.a.a.a());
        // Runs once per emitted profile, and the profile is passed on unchanged in both branches.
        return new f<>(profileSingle, new Function() {
            @Override
            public Object apply(Object object) throws Exception {
                UserProfile profile = (UserProfile) object;
                if (profile.isLogged()) {
                    userProfile.l(profile);
                    syncUserProfile();
                } else {
                    SendLogWorker.sendLog("logoutStatus", "logout when load account but token");
                    logout();

                    // 查看用户是否是会员
                    loadDeviceVipInfo();
                }
                return profile;
            }
        });
    }

    public void syncUserProfile() {
        ApiClient.create(1).fetchUserProfile()
                .h(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        Response profileResponse = (Response) object;
                        // Non-success answers change nothing, and the error consumer below
                        // swallows exceptions.
                        if (!profileResponse.isSuccess()) {
                            return;
                        }
                        UserProfile profile = (UserProfile) profileResponse.data;
                        // The profile is saved only while one is still set, so a logout during the
                        // request is not undone by the answer.
                        if (profile != null && userProfile.d() != null) {
                            // 保留token信息
                            profile.token = userProfile.d().token;
                            saveProfile(profile);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // 忽略错误
                    }
                });
    }

    public void loadDeviceVipInfo() {
        ApiClient.create(1).service.fetchDeviceVipInfo()
                .b(ApiClient.RESULT_MAPPER)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        Response vipInfoResp = (Response) object;
                        if (!vipInfoResp.isSuccess()) {
                            return;
                        }

                        DeviceVipInfo vipInfo = (DeviceVipInfo) vipInfoResp.data;
                        // Device info is published only while no user is logged in, and a VIP
                        // device also runs the device's waiting actions.
                        if (vipInfo != null && userProfile.d() == null) {
                            UserSession.this.vipInfo.l(vipInfo);
                            if (vipInfo.isVip()) {
                                deviceRecoverAction.recoverAction();
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // 忽略错误
                    }
                });
    }

    public void logout() {
        Logger.info("tagLogout: normal logout");
        // Observers of userProfile get null before PreferenceStore clears the stored user data.
        userProfile.l(null);
        PreferenceStore.getInstance().clearUserData();
    }

    public void saveProfile(UserProfile profile) {
        userProfile.l(profile);

        PreferenceStore sp = PreferenceStore.getInstance();
        if (profile != null) {
            int uid = profile.uid;
            int oldUid = PrefsWriter.getInt(sp.context, "userIdKey", 0);
            // A uid of 0 or less is not written but is still reported. For example, saving uid 0
            // over a stored 42 keeps 42 stored and passes 42 and 0 to firePropertyChange.
            if (uid > 0) {
                PrefsWriter.putInt(sp.context, "userIdKey", uid);
            }
            sp.propertyChangeSupport.firePropertyChange("userId", oldUid, uid);
            // Name, avatar, token and mobile are written as given, null values included.
            PrefsWriter.putString(sp.context, "userNickKey", profile.name);
            PrefsWriter.putString(sp.context, "userPortraitKey", profile.avatar);
            PrefsWriter.putString(sp.context, "REQUEST_HEADER_USER_TOKEN", profile.token);
            String mobile = profile.mobile;
            PrefsWriter.putString(sp.context, "userPhoneKey", mobile);
            PrefsWriter.putBoolean(sp.context, "propertySuperVipKey", profile.vip);
            // A null vipType is stored as the JSON form of NONE.
            String vipTypeJson = Optional.ofNullable(profile.vipType).orElse(UserProfile.VipType.NONE).getJson();
            PrefsWriter.putString(sp.context, "propertyVipTypeKey", vipTypeJson);
        }
        // These run even when profile is null.
        SettingStore.getInstance().refresh();
        userRecoverAction.recoverAction();

        if (profile != null && profile.isVip()) {
            deviceRecoverAction.recoverAction();
        }

        // A saved profile replaces the device-level VIP info, which is only set while logged out.
        if (profile != null) {
            vipInfo.l(null);
        }
    }

    /** The profile screen's name for {@link #userProfile}: the same LiveData. */
    public p_2<UserProfile> profileLive = userProfile;

    public static UserSession get() {
        return getInstance();
    }

    /**
     * Returns getUid, so 0 when logged out; getMemberId does the same.
     */
    public long getUserId() {
        return getUid();
    }

    public long getMemberId() {
        return getUid();
    }

    /** The VIP state as the logs write it. */
    public boolean getVipStatus() {
        return isVip();
    }

    public boolean isPayVip() {
        return isVip();
    }

    /** No account signed in: the device itself is the session. */
    public boolean isDeviceLogin() {
        return !isLoggedIn();
    }

    /** Neither the user nor, without one, the device holds VIP. */
    public boolean isFreeUser() {
        // A missing device info counts as not VIP, so a logged-out device whose info says VIP is
        // not free.
        DeviceVipInfo deviceVip = vipInfo.d();
        return !isVip() && (deviceVip == null || !deviceVip.isVip());
    }

    /**
     * The same test as isFreeUser.
     */
    public boolean isRestricted() {
        return isFreeUser();
    }

    /** The share-to-unlock popup is offered to users without VIP. */
    public boolean isSharePopEnabled() {
        // Only the profile's VIP is checked, so a VIP device without a login still gets the popup.
        return isNotVip();
    }

    /** The login screen was left without signing in: the actions waiting for a login are dropped. */
    public void onLoginExit() {
        userRecoverAction.pushAction(null);
    }

    /** Reloads the VIP state after it may have changed (e.g. a redeemed code). */
    public void refreshUser() {
        if (isLoggedIn()) {
            syncUserProfile();
        } else {
            loadDeviceVipInfo();
        }
    }

    /** Whether this user completed a play today (read off the main thread, as Room requires). */
    public boolean hasPracticedToday() {
        // The uid is taken at call time and is 0 when logged out. Records are filtered by it after
        // the query, not in the query.
        long uid = getUid();
        // The start of today in the system time zone bounds the query.
        Date today = Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant());
        try {
            // get blocks the caller until the read, which runs on the common ForkJoinPool,
            // finishes.
            return CompletableFuture.supplyAsync(() -> AppDatabase.getInstance().playCompleteDao()
                    .findCompletesSince(today)).get().stream().anyMatch(c -> c.userId == uid);
        } catch (InterruptedException | ExecutionException e) {
            // An interrupted or failed read reports false.
            return false;
        }
    }
}
