/*
 * Base ViewModel that follows the user profile and device VIP info held by UserSession and calls
 * the overridable onSessionChanged hook when either changes in a way that counts. Each observer
 * compares the incoming value with the last stored one, decides whether the change counts, and
 * then stores the new value. The constructor seeds user from the session and passes both observers
 * to the session holders. onCleared passes the same instances back through j.
 */
package app;

import cn.seltador.ease.bean.DeviceVipInfo;
import cn.seltador.ease.bean.UserProfile;

import e.d.a.a.a;

import java.util.Objects;

import app.common.state.UserSession;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    public UserProfile user;
    /**
     * Assigned last in the constructor. Both observers check it, so a change delivered before
     * construction ends does not call onSessionChanged.
     */
    public final boolean inited;
    public DeviceVipInfo deviceInfo;

    public final Observer<? super DeviceVipInfo> deviceObserver;

    public final Observer<? super UserProfile> userObserver;

    public BaseViewModel() {

        userObserver = new Observer<UserProfile>() {
            @Override
            public void onChanged(UserProfile user) {
                // A change counts when a user appears or disappears, when isVip or vipEndTime
                // differ, or when uid differs. For example, an old and a new profile with the same
                // uid, VIP flag and end time call no hook, but the new profile is still stored.
                boolean changeType = false;
                // This is a reference check, so the same object delivered again is not examined,
                // though it is still stored below.
                if (BaseViewModel.this.user != user) {
                    if (BaseViewModel.this.user == null || user == null) {
                        changeType = true;
                        e.m.a.a.c("login or logout");
                    } else if (BaseViewModel.this.user.isVip() != user.isVip() || !Objects.equals(BaseViewModel.this.user.vipEndTime, user.vipEndTime)) {
                        changeType = true;
                        e.m.a.a.c("vip state changed");
                    } else if (BaseViewModel.this.user.uid != user.uid) {
                        changeType = true;
                        String message = a.L("user changed: old: ").append(BaseViewModel.this.user.uid).append(" new: ").append(user.uid).toString();
                        e.m.a.a.c(message);
                    }
                    e.m.a.a.h(a.L("old user: ").append(BaseViewModel.this.user).toString());
                    e.m.a.a.h("new user: " + user);
                    if (changeType && inited) {
                        onSessionChanged();
                    }
                }

                // The value is stored even when no change counted, so the next comparison is
                // against the latest value.
                BaseViewModel.this.user = user;
            }
        };


        deviceObserver = new Observer<DeviceVipInfo>() {
            @Override
            public void onChanged(DeviceVipInfo deviceInfo) {
                boolean typeChange = false;
                if (BaseViewModel.this.deviceInfo != deviceInfo) {
                    // For the device, only a value appearing or disappearing, or a change in
                    // isVip, counts.
                    if (BaseViewModel.this.deviceInfo != null && deviceInfo != null) {
                        if (BaseViewModel.this.deviceInfo.isVip() != deviceInfo.isVip()) {
                            typeChange = true;
                            e.m.a.a.c("device vip state changed");
                        }
                    } else {
                        typeChange = true;
                        e.m.a.a.c("device login or logout");
                    }
                    e.m.a.a.h(a.L("old deviceInfo: ").append(BaseViewModel.this.deviceInfo).toString());
                    e.m.a.a.h("new deviceInfo: " + deviceInfo);
                    e.m.a.a.h("inited: " + inited);
                    if (typeChange && inited) {
                        onSessionChanged();
                    }
                }

                BaseViewModel.this.deviceInfo = deviceInfo;
            }
        };
        // Seeding means the first profile delivered is compared with the current session value
        // rather than with null, which would otherwise count as a login.
        this.user = UserSession.getInstance().userProfile.d();
        UserSession.getInstance().userProfile.f(userObserver);
        UserSession.getInstance().vipInfo.f(deviceObserver);
        inited = true;
    }

    @Override
    public void onCleared() {
        // The same observer instances that were passed in the constructor are passed here.
        UserSession.getInstance().userProfile.j(userObserver);
        UserSession.getInstance().vipInfo.j(deviceObserver);
    }

    /**
     * Empty hook for subclasses. It is called only when inited is true and an observer judged the
     * change to count.
     */
    public void onSessionChanged() {
    }
}
