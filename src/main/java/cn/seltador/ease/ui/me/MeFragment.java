/*
 * Builds the Me tab's view in a single pass of onCreateView. It inflates the layout, looks up the
 * widgets it needs, and attaches click listeners and observers that keep the header, stats
 * dashboard, VIP banner, cover ambiance and mood entry in step with shared singletons and view
 * models. Observers go to each source's e method together with the view lifecycle owner. Several
 * clicks check the session first and send logged-out users to LoginActivity. The download and
 * liked lists send free users to VipCenterActivity when the list limit is on. The mood button
 * resets clockedInLive to null before each request, so only a fresh status opens the mood screens.
 */
package cn.seltador.ease.ui.me;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.common.state.AwardRepository;
import app.common.state.DashboardLoader;
import app.common.state.LifecycleHolder;
import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.common.state.UserSession;
import app.me.ui.AvatarLoadObserver;
import app.me.ui.ConsultClickListener;
import app.me.ui.FamilyVipIconFunction;
import app.me.ui.HideViewObserver;
import app.me.ui.MeViewModel;
import app.me.ui.ShareClickListener;
import app.me.ui.TabLabelConsumer;
import app.me.ui.UpgradeCheckClickListener;
import app.me.ui.UpgradeCheckObserver;
import app.me.ui.VipStatusRefreshClickListener;
import app.mood.MoodCalendarViewModel;
import app.util2.AnalyticsHelper;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.bean.DeviceVipInfo;
import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.domain.model.Dashboard;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.AwardRecord;
import cn.seltador.ease.ui.about.AboutActivity;
import cn.seltador.ease.ui.alarm.AlarmGuideActivity;
import cn.seltador.ease.ui.alarm.AlarmSettingActivity;
import cn.seltador.ease.ui.alarm.AlarmTimePickerActivity;
import cn.seltador.ease.ui.feedback.FeedBackActivity;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.mood.CheckInActivity;
import cn.seltador.ease.ui.mood.MoodActivity;
import cn.seltador.ease.ui.profile.ProfileActivity;
import cn.seltador.ease.ui.report.ReportActivity;
import cn.seltador.ease.ui.setting.SettingActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.widget.BlurringView;
import cn.seltador.ease.widget.CoverTopLinearGradientView;
import cn.seltador.ease.widget.SettingItemView;

import com.google.android.material.tabs.TabLayout;

import app.image.b;
import app.image.c;
import e.e.a.n.v.k;

import java.util.Optional;

import java.util.Objects;

import m.y.s_2;

public class MeFragment extends BaseFragment {

    /**
     * Fragment-scoped view models: meViewModel supplies the upgrade info and the consult subtitle,
     * and moodViewModel supplies the clock-in status used by the mood button.
     */
    public MeViewModel meViewModel;
    public MoodCalendarViewModel moodViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        meViewModel = new ViewModelProvider(this).get(MeViewModel.class);
        // The owner here is LifecycleHolder.get(), so this provider hands out view models scoped
        // to that holder rather than to this fragment.
        ViewModelProvider root = new ViewModelProvider(LifecycleHolder.get());
        AmbiancePlayerViewModel playerViewModel = root.get(AmbiancePlayerViewModel.class);
        moodViewModel = new ViewModelProvider(this).get(MoodCalendarViewModel.class);
        // Inflated with attachToRoot false, because the fragment returns the view and the caller
        // attaches it.
        View view = inflater.inflate(R.layout.me_fm_fragment, container, false);
        // Opaque dark background (alpha 0xff), set in code on top of whatever the layout defines.
        view.setBackgroundColor(0xff2b2934);
        TextView vipText = view.findViewById(R.id.text_vip);
        // The title id comes from com.rich.oauth.R rather than this app's R.
        final TextView title = view.findViewById(com.rich.oauth.R.id.title);
        final TextView subTitle = view.findViewById(R.id.sub_title);
        final ImageView vipLogo = view.findViewById(R.id.vip_logo);
        final ImageView vipBanner = view.findViewById(R.id.huiyuan);
        final View consult = view.findViewById(R.id.consult);
        final ImageView consultBg = view.findViewById(R.id.consult_bg);
        final View consultCloseBtn = view.findViewById(R.id.consult_close_btn);
        final ImageView avatarView = view.findViewById(R.id.avatar);
        final View logoutBtn = view.findViewById(R.id.btn_logout);
        final View headerLayout = view.findViewById(R.id.header_layout);
        final View sleepAlarmItem = view.findViewById(R.id.set_sleep_alarm);
        final View shareAppItem = view.findViewById(R.id.set_share_app);
        final View settingItem = view.findViewById(R.id.set_set);
        final View helpItem = view.findViewById(R.id.set_help);
        final View aboutItem = view.findViewById(R.id.set_about);
        final SettingItemView upgradeItem = view.findViewById(R.id.set_upgrade);
        final View downloadedBtn = view.findViewById(R.id.btn_downloaded);
        final View historyBtn = view.findViewById(R.id.btn_history);
        final View likedBtn = view.findViewById(R.id.btn_liked);
        final View moodBtn = view.findViewById(R.id.btn_mood);
        BlurringView blurView = view.findViewById(R.id.blur_view);
        View imageView = view.findViewById(R.id.cover_container);
        // The blur view is given the cover container as the view whose content it blurs.
        blurView.setBlurredView(imageView);
        TabLayout indicators = view.findViewById(R.id.indicators);
        View report = view.findViewById(R.id.report);
        View awardLayout = view.findViewById(R.id.award_layout);
        TextView reportHourCount = view.findViewById(R.id.report_hour_count);
        View reportHour = view.findViewById(R.id.report_hour);
        final TextView reportMinuteCount = view.findViewById(R.id.report_minute_count);
        View reportMinute = view.findViewById(R.id.report_minute);
        final TextView sleepCount = view.findViewById(R.id.sleep_count);
        final TextView relaxCount = view.findViewById(R.id.relax_count);
        final TextView continueCount = view.findViewById(R.id.continue_count);
        final TextView awardLabelText = view.findViewById(R.id.award_label);
        final ImageView awardIcon = view.findViewById(R.id.award_icon);
        // Stats observer: a null dashboard resets every count to 0, hides the hour block and hides
        // the award row, then returns early.
        DashboardLoader.get().dashboardData.e(getViewLifecycleOwner(), new Observer<Dashboard>() {
            @Override
            public void onChanged(Dashboard dashboard) {
                if (dashboard == null) {
                    sleepCount.setText("0");
                    relaxCount.setText("0");
                    continueCount.setText("0");
                    reportMinuteCount.setText("0");
                    reportHourCount.setVisibility(View.GONE);
                    // The hour unit label always copies the hour count's visibility, so the two
                    // never appear apart.
                    reportHour.setVisibility(reportHourCount.getVisibility());
                    awardLayout.setVisibility(View.GONE);
                    return;
                }
                reportMinuteCount.setText(dashboard.getMinuteText());
                reportHourCount.setText(dashboard.getHourText());
                // Hours show only when the dashboard gives non-empty hour text. For example, empty
                // hour text hides the hour block, and the minutes then render at 32sp bold. With
                // hours shown, the minutes drop to 24sp normal.
                reportHourCount.setVisibility(TextUtils.isEmpty(reportHourCount.getText()) ? View.GONE : View.VISIBLE);
                reportHour.setVisibility(reportHourCount.getVisibility());
                reportMinuteCount.setTextSize(reportHourCount.getVisibility() == View.VISIBLE ? 24 : 32);
                reportMinuteCount.setTypeface(null, reportHourCount.getVisibility() == View.VISIBLE ? Typeface.NORMAL : Typeface.BOLD);
                // Concatenation turns each count into text, so setText takes a CharSequence; if
                // given an int, setText would look it up as a string resource id instead.
                sleepCount.setText(dashboard.getSafeBetterSleepPracticeCount() + "");
                relaxCount.setText(dashboard.getSafeRelaxPracticeCount() + "");
                continueCount.setText(dashboard.getSafeContinuePracticeDay() + "");
                // The award row is visible only while latestAward is set, and its title and image
                // are filled only in that case, with award_default passed through q.
                awardLayout.setVisibility(dashboard.latestAward == null ? View.GONE : View.VISIBLE);
                if (dashboard.latestAward != null) {
                    awardLabelText.setText(dashboard.latestAward.title);
                    c.g(MeFragment.this).l(dashboard.latestAward.img).q(R.mipmap.award_default).L(awardIcon);
                }
            }

        });
        // One banner step is shared by the profile and VIP-info observers, so a change to either
        // repeats it. It hands the banner drawable to the c chain for vipBanner, then sets
        // vipBanner to GONE.
        final Runnable bannerRunnable = new Runnable() {
            @Override
            public void run() {
                c.g(MeFragment.this).j(R.mipmap.pic_banner_huiuuan_ad).f(k.b).W(b.d()).L(vipBanner);
                vipBanner.setVisibility(View.GONE);
            }
        };
        // Header observer: loged is true only for a non-null profile that reports isLogged, and
        // every later branch tests it first, so a null user is never dereferenced.
        UserSession.get().profileLive.e(getViewLifecycleOwner(), new Observer<UserProfile>() {
            @Override
            public void onChanged(UserProfile user) {
                boolean loged = user != null && user.isLogged();
                // Falls back to the go_to_ease string when logged out or when the name is empty.
                title.setText(!loged || TextUtils.isEmpty(user.name) ? getString(R.string.go_to_ease) : user.name);
                // The day count appears only when registrationDays is positive. For example, 30
                // formats go_to_sleep_with with 30, while 0 uses plain go_to_sleep.
                subTitle.setText(loged && user.registrationDays > 0 ? getResources().getString(R.string.go_to_sleep_with, user.registrationDays) : getString(R.string.go_to_sleep));
                // INVISIBLE rather than GONE keeps the logo's space in the layout.
                vipLogo.setVisibility(loged && user.isVip() ? View.VISIBLE : View.INVISIBLE);
                // A null user, or a null result from FamilyVipIconFunction, falls back to ico_vip.
                vipLogo.setImageResource(Optional.ofNullable(user).map(FamilyVipIconFunction.INSTANCE).orElse(R.mipmap.ico_vip));
                bannerRunnable.run();
                // Without a login or an avatar URL, the image is cleared and the placeholder
                // becomes the background. With an avatar, the background is cleared so the
                // placeholder does not sit behind the loaded image.
                if (!loged || TextUtils.isEmpty(user.avatar)) {
                    avatarView.setImageDrawable(null);
                    avatarView.setBackground(getResources().getDrawable(R.mipmap.ico_56_avant_no, null));
                } else {
                    c.g(MeFragment.this).l(user.avatar).L(avatarView);
                    avatarView.setBackground(null);
                }
                // Logout is enabled only while logged in. vipText, whose click opens login, is
                // enabled only while logged out.
                logoutBtn.setEnabled(loged);
                vipText.setEnabled(!loged);
                if (!loged) {
                    s_2.V0(getActivity());
                }
            }
        });
        // The VIP info value itself is ignored; any change just reruns the banner step.
        UserSession.get().vipInfo.e(getViewLifecycleOwner(), new Observer<DeviceVipInfo>() {
            @Override
            public void onChanged(DeviceVipInfo deviceVipInfo) {
                bannerRunnable.run();
            }
        });
        vipBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the member_in event and sends a click log before opening the VIP center
                // with source "me".
                AnalyticsHelper.onEvent(getContext(), "member_in");
                SendLogWorker.sendLog("vipBannerStatus", "action=click");
                VipCenterActivity.launch(getContext(), false, "me", false);
            }
        });
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report and award rows both open ReportActivity for logged-in users and differ
                // only in the flag: false here, true for the award row. Logged-out users go to
                // login instead.
                if (UserSession.get().isLoggedIn()) {
                    ReportActivity.launch(getContext(), false);
                } else {
                    LoginActivity.startWithAction(getContext(), null, null);
                }
            }
        });
        awardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.get().isLoggedIn()) {
                    ReportActivity.launch(getContext(), true);
                } else {
                    LoginActivity.startWithAction(getContext(), null, null);
                }
            }
        });

        vipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.startWithAction(getContext(), null, null);
            }
        });

        // A disabled view fires no click listener, so this logout is reachable only while logged
        // in.
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession.get().logout();
            }
        });
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The me_change_click event is logged before the session check, so it counts taps
                // from both logged-in and logged-out users.
                AnalyticsHelper.onEvent(getContext(), "me_change_click");
                if (UserSession.get().isLoggedIn()) {
                    BaseActivity.launch(getContext(), ProfileActivity.class);
                } else {
                    LoginActivity.startWithAction(getContext(), null, null);
                }
            }
        });

        sleepAlarmItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: a negative alarm state opens the guide, then a missing
                // alarm time opens the time picker, and only when both are set does the alarm
                // settings screen open. For example, state 0 with no time goes to the picker.
                if (SettingStore.get().getAlarmState() < 0) {
                    BaseActivity.launch(getContext(), AlarmGuideActivity.class);
                    return;
                }
                if (SettingStore.get().getAlarmTime() == null) {
                    BaseActivity.launch(getContext(), AlarmTimePickerActivity.class);
                    return;
                }
                BaseActivity.launch(getContext(), AlarmSettingActivity.class);
            }
        });

        // Share, upgrade and several observers below are helper classes constructed with this
        // fragment, so they can reach its context and view models.
        shareAppItem.setOnClickListener(new ShareClickListener(this));

        settingItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent(getContext(), "set_in");
                BaseActivity.launch(getContext(), SettingActivity.class);
            }
        });

        helpItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent(getContext(), "help_in");
                BaseActivity.launch(getContext(), FeedBackActivity.class);
            }
        });

        aboutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent(getContext(), "about_in");
                BaseActivity.launch(getContext(), AboutActivity.class);
            }
        });

        // The installed version name becomes the upgrade item's subtitle; a missing package is
        // only printed, leaving the subtitle unset.
        PackageManager pm = getContext().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getContext().getPackageName(), 0);
            if (packageInfo != null) {
                upgradeItem.setSubTitle("当前版本" + packageInfo.versionName);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Colour and size apply whether or not the version lookup succeeded.
        upgradeItem.getSubTitle().setTextColor(0xfff2f2f3);
        upgradeItem.getSubTitle().setTextSize(11);

        upgradeItem.setOnClickListener(new UpgradeCheckClickListener(this));

        // Upgrade results from meViewModel go to UpgradeCheckObserver, which receives the same
        // PackageManager.
        meViewModel.upgradeInfoLive.e(getViewLifecycleOwner(), new UpgradeCheckObserver(this, pm));

        downloadedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent(getContext(), "download_in");
                // requireNonNull throws if there is no session. Free users go to the VIP center
                // tagged download_list_limit only when the list limit is on. Downloads need no
                // login.
                if (Objects.requireNonNull(UserSession.get()).isFreeUser() && RestrictRepository.get().isListLimited()) {
                    VipCenterActivity.launch(getContext(), true, "download_list_limit", false);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "我的下载");
                // Navigates through s_2.E0 with the vip navigation id, the download action id and
                // a bundle whose title the target screen receives.
                s_2.E0(NavHostFragment.findNavController(MeFragment.this),
                        R.id.navigation_vip, R.id.action_VipFragment_to_DownloadFragment, bundle);
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent(getContext(), "history_in");
                // History requires a login but has no free-user list limit.
                if (!UserSession.get().isLoggedIn()) {
                    LoginActivity.startWithAction(getContext(), null, null);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "播放历史");
                s_2.E0(NavHostFragment.findNavController(MeFragment.this),
                        R.id.navigation_vip, R.id.action_VipFragment_to_HistoryFragment, bundle);
            }
        });

        likedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent(getContext(), "like_in");
                // The list-limit check runs before the login check here, the reverse of the order
                // a logged-out user meets on the history button.
                if (Objects.requireNonNull(UserSession.get()).isFreeUser() && RestrictRepository.get().isListLimited()) {
                    VipCenterActivity.launch(getContext(), true, "favor_list_limit", false);
                    return;
                }
                if (!UserSession.get().isLoggedIn()) {
                    LoginActivity.startWithAction(getContext(), null, null);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "听单");
                s_2.E0(NavHostFragment.findNavController(MeFragment.this),
                        R.id.navigation_vip, R.id.action_VipFragment_to_FavorFragment, bundle);
            }
        });

        // Reset before any observer is attached, so a value left in the view model from an earlier
        // visit cannot trigger navigation.
        moodViewModel.clockedInLive.setValue(null);
        final Observer<Boolean> moodObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean clockIn) {
                // null means no answer yet and is ignored. Any answer opens MoodActivity, and
                // false also starts CheckInActivity right after it.
                if (clockIn != null) {
                    BaseActivity.launch(getContext(), MoodActivity.class);
                    if (!clockIn) {
                        CheckInActivity.start(getContext(), true, false, false);
                    }
                }
            }
        };
        moodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests may open mood only while isGuestMoodEnabled is on; otherwise the tap
                // opens login.
                if (UserSession.get().isLoggedIn() || RestrictRepository.get().isGuestMoodEnabled()) {
                    // Clear the previous result, then observe the status of a fresh request
                    moodViewModel.clockedInLive.removeObservers(getViewLifecycleOwner());
                    moodViewModel.clockedInLive.setValue(null);
                    // Observers from earlier taps were removed just above, so only one
                    // moodObserver is live. Because the value is null when it attaches, it acts
                    // only on the status produced by refreshClockInStatus.
                    moodViewModel.clockedInLive.observe(getViewLifecycleOwner(), moodObserver);
                    moodViewModel.refreshClockInStatus(true);
                } else {
                    LoginActivity.startWithAction(getContext(), null, null);
                }
            }
        });

        final ImageView coverBg = view.findViewById(R.id.home_cover_bg);
        // The cast requires home_cover_video to be a FragmentContainerView, a FrameLayout
        // subclass; any other view type there throws ClassCastException.
        FrameLayout coverGif = (FragmentContainerView) view.findViewById(R.id.home_cover_video);
        final View cover = view.findViewById(R.id.home_cover);
        final View footer = view.findViewById(R.id.home_cover_footer);
        final View mid = view.findViewById(R.id.home_cover_mid);
        final CoverTopLinearGradientView coverTop = view.findViewById(R.id.home_cover_top);
        // A pivot at the top edge keeps any vertical scaling of the cover anchored to its top.
        cover.setPivotY(0);
        // Negative elevation draws this container beneath siblings left at the default elevation
        // of zero.
        coverGif.setElevation(-1f);
        // AmbianceListener receives the mid, footer and top gradient views plus the background
        // image and blur view, and repaints them for each ambiance value.
        SettingStore.get().ambiance.e(getViewLifecycleOwner(), new AmbianceListener(this, mid, footer, coverTop, coverBg, blurView));
        AwardRepository.get().recordSubject.e(getViewLifecycleOwner(), new Observer<AwardRecord>() {
            @Override
            public void onChanged(AwardRecord record) {
                // Any new award record triggers a dashboard refresh with false; a null record is
                // ignored.
                if (record != null) {
                    DashboardLoader.get().refreshDashboard(false);
                }
            }
        });
        // The consult panel takes its content from subtitleLive through AvatarLoadObserver. The
        // ambianceEnabled setting separately drives HideViewObserver on the same panel.
        meViewModel.subtitleLive.e(getViewLifecycleOwner(), new AvatarLoadObserver(this, consult, consultBg));
        SettingStore.get().ambianceEnabled.e(getViewLifecycleOwner(), new HideViewObserver(consult));
        // The close button uses the shared VipStatusRefreshClickListener instance rather than a
        // per-view listener.
        consultCloseBtn.setOnClickListener(VipStatusRefreshClickListener.INSTANCE);
        consultBg.setOnClickListener(new ConsultClickListener(this));

        // left_title may be absent from the layout; the Optional skips TabLabelConsumer when
        // findViewById returns null.
        Optional.ofNullable((TextView) view.findViewById(R.id.left_title)).ifPresent(new TabLabelConsumer(this));

        return view;
    }
}
