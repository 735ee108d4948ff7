/*
 * Screen that shows the VIP offers and starts purchases. The static launchers all build the same
 * intent through intent(), whose upsell, from, mediaId and trial extras onCreate itself reads only
 * for the enter log. onCreate binds the views to an application-scoped VipViewModel and to the
 * user session. The profile fills the header, vipDetail fills the page and the discount dialog,
 * and refreshResult shows the error state. prePayInfo, buyResult and cycleResult open the pay
 * screens and close the center. onClickBuy starts a purchase through the model, and onDestroy uses
 * buyClicked to reset the shared model state after a buy.
 */
package cn.seltador.ease.ui.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Optional;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import app.vip.callback.DiscountDialogConsumer;
import app.vip.callback.FamilyAvatarIconMapper;
import app.vip.callback.FamilyMemberClickListener;
import app.vip.callback.IconTintConsumer;
import app.vip.callback.MemberFamilyTypeMapper;
import app.vip.callback.UserNameFunction;
import app.vip.callback.VipBadgeIconMapper;
import app.vip.callback.VipDetailConsumer;
import app.vip.callback.VipTabConfigurer;
import app.vip.callback.VipViewModel;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.app.App;
import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.pay.AliPayActivity;
import cn.seltador.ease.ui.pay.WxPayActivity;
import cn.seltador.ease.widget.MyLoadingLayout;

/**
 * The VIP center: the member's header, the normal and family tabs with their cards, pay channels
 * and privileges, and the buy button; every VIP entry of the app opens it through a launcher below.
 */
public class VipCenterActivity extends BaseActivity {
    /**
     * Kept in the application's ViewModelStore, so its detail, tab and order outlive this activity
     * and are seen again by the next instance.
     */
    public VipViewModel viewModel;
    public ViewPager2 viewPager;
    /**
     * Read once from resources in onCreate; nothing here changes it afterwards.
     */
    public int toolbarColor;
    /**
     * Set once the first detail has chosen the starting tab, so later refreshes keep the user's.
     */
    public boolean pendingFlag;
    /**
     * Set by a buy tap; leaving then clears the app-wide models, as the VIP sheets do.
     */
    public boolean buyClicked;

    /**
     * The launchers differ only in what they tell about the entry: upsell is true where a limit or
     * an ad led here, from names the entry, mediaId the locked item and trial its trial play.
     */
    public static void launch(Context context, boolean upsell, String from, boolean trial) {
        // mediaId is 0 here, the same default onCreate uses when logging, so the log cannot tell a
        // missing id from this launcher.
        context.startActivity(intent(context, upsell, from, 0L, trial));
    }

    public static void launchWithId(Context context, boolean upsell, long mediaId) {
        // Both id launchers fix from to "media"; this one always sends trial as false.
        context.startActivity(intent(context, upsell, "media", mediaId, false));
    }

    public static void launchWithIdAndTrial(Context context, boolean upsell, long mediaId, boolean trial) {
        context.startActivity(intent(context, upsell, "media", mediaId, trial));
    }

    public static void start(Context context, boolean upsell, long mediaId) {
        launchWithId(context, upsell, mediaId);
    }

    public static void start(Context context, boolean upsell, String from, boolean trial) {
        launch(context, upsell, from, trial);
    }

    public static void start(Context context, boolean upsell) {
        // Counts as an ad entry: from is "adv", there is no media id and no trial.
        launch(context, upsell, "adv", false);
    }

    /**
     * The VIP ads open the center sliding up from the bottom.
     */
    public static void launchBottomIn(Context context, boolean upsell) {
        launch(context, upsell, "adv", false);
        // overridePendingTransition has to follow startActivity to affect that transition. A
        // non-Activity context, such as the application, gets the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.vip_bottom_in, android.R.anim.fade_out);
        }
    }

    public static Intent intent(Context context, boolean upsell, String from, long mediaId, boolean trial) {
        // All four extras are always put, so the defaults onCreate passes to the getters matter
        // only for an intent without them.
        Intent intent = new Intent(context, VipCenterActivity.class);
        intent.putExtra("upsell", upsell);
        intent.putExtra("from", from);
        intent.putExtra("mediaId", mediaId);
        intent.putExtra("trial", trial);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Logged before any view work; absent extras print as from=null, upsell=false, mediaId=0
        // and trial=false.
        SendLogWorker.sendLog("vipCenterStatus", "action=enter, from=" + intent.getStringExtra("from")
                + ", upsell=" + intent.getBooleanExtra("upsell", false) + ", mediaId="
                + intent.getLongExtra("mediaId", 0L) + ", trial=" + intent.getBooleanExtra("trial", false));
        // Application-scoped like the pages and the pay screens, which read the order from it.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) getApplication()).get(VipViewModel.class);
        toolbarColor = getResources().getColor(R.color.vip_center_background);
        MyLoadingLayout loadingLayout = findViewById(R.id.loading_layout);
        View content = findViewById(R.id.content);
        View buyLoading = findViewById(R.id.buy_loading);
        // Loading shows from the start; the vipDetail and refreshResult observers below are the
        // ones handed this layout.
        loadingLayout.showLoading(true);
        // A reload retries the same refresh(false) that the first load uses.
        loadingLayout.setOnReloadListener(view -> viewModel.refresh(false));

        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new VipPagerAdapter(this));
        // Pages change only through the tabs, whose indicator takes the page's colour.
        viewPager.setUserInputEnabled(false);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Written into the shared model, so the tab choice stays in the application-scoped
                // state across activity instances.
                viewModel.selectedTab = position;
                // Page 0 uses the normal indicator, and every other page uses the family one.
                tabLayout.setSelectedTabIndicator(position == 0 ? R.drawable.vip_tab_indicator : R.drawable.vip_tab_indicator_family);
                // The indicator drawable may be null, so the tint is applied only when it is
                // present.
                Optional.ofNullable(tabLayout.getTabSelectedIndicator()).ifPresent(IconTintConsumer.INSTANCE);
            }
        });
        // attach() must come after setAdapter, because TabLayoutMediator refuses a ViewPager2
        // without an adapter. The titles array is handed to VipTabConfigurer to label the tabs.
        new TabLayoutMediator(tabLayout, viewPager, new VipTabConfigurer(getResources().getStringArray(R.array.vip_type_titles))).attach();

        TextView nameView = findViewById(R.id.name);
        ImageView avatarView = findViewById(R.id.vip_avatar);
        ImageView badgeView = findViewById(R.id.vip_badge);
        View familyView = findViewById(R.id.family_member);
        familyView.setOnClickListener(new FamilyMemberClickListener(this));
        // Worked case: a null profile shows the guest name and the default avatar and badge icons,
        // and it hides both the badge and the family entry.
        UserSession.getInstance().userProfile.observe(this, profile -> {
            nameView.setText((String) Optional.ofNullable(profile).map(UserNameFunction.INSTANCE).orElse(getString(R.string.vip_center_guest)));
            Optional<UserProfile.FamilyType> familyType = Optional.ofNullable(profile).map(MemberFamilyTypeMapper.INSTANCE);
            avatarView.setImageResource((Integer) familyType.map(FamilyAvatarIconMapper.INSTANCE).orElse(R.mipmap.vip_pic_grk));
            badgeView.setImageResource((Integer) familyType.map(VipBadgeIconMapper.INSTANCE).orElse(R.mipmap.ico_vip));
            // The badge shows only for a VIP profile, and the family entry only for the master.
            badgeView.setVisibility(profile != null && profile.isVip() ? View.VISIBLE : View.GONE);
            familyView.setVisibility(profile != null && profile.isMaster() ? View.VISIBLE : View.GONE);
        });

        // Both observers receive every detail value. One is handed the loading layout, the
        // background and the content; the other is handed only this activity.
        viewModel.vipDetail.observe(this, new VipDetailConsumer(this, loadingLayout, findViewById(R.id.background), content));
        viewModel.vipDetail.observe(this, new DiscountDialogConsumer(this));
        viewModel.refreshResult.observe(this, result -> {
            // A null or successful result is ignored here; only a failure replaces the loading
            // state with its error text.
            if (result != null && !result.isSuccess()) {
                loadingLayout.showError(result.getErrResString());
            }
        });
        // Because the model is application-scoped, a detail left by an earlier visit shows at
        // once. A request is made only when no detail is held yet.
        if (viewModel.vipDetail.getValue() == null) {
            viewModel.refresh(false);
        }
        // A null loading value counts as not loading.
        viewModel.buyLoading.observe(this, loading -> buyLoading.setVisibility(loading != null && loading ? View.VISIBLE : View.GONE));
        // The order the server made opens the pay screen of its channel: 0 WeChat Pay, 1 Alipay.
        viewModel.prePayInfo.observe(this, prePay -> {
            if (prePay != null) {
                // Any channel id other than 0 opens AliPayActivity, not only 1. The pay screen is
                // started with no extras.
                startActivity(new Intent(this, prePay.channelId == 0 ? WxPayActivity.class : AliPayActivity.class));
            }
        });
        // A claimed free card and a paid cycle share showResult and differ only in the success
        // text.
        viewModel.buyResult.observe(this, result -> showResult(result, R.string.buy_free_card_success));
        viewModel.cycleResult.observe(this, result -> showResult(result, R.string.pay_success));
    }

    /**
     * A free card claimed or an order paid closes the center; a refusal shows why.
     */
    public void showResult(Result<Integer> result, int success) {
        // A null result is skipped, so nothing shows and the screen stays open.
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            Toast.makeText(this, success, Toast.LENGTH_LONG).show();
            // If a buy was tapped, this finish reaches onDestroy with buyClicked set.
            finish();
        } else {
            result.showErrorToast(this);
        }
    }

    /**
     * The buy button of either page, with the pay channel chosen on the page. Without a session
     * only a free card can be claimed, and only while not restricted; anything else goes to login
     * first.
     */
    public void onClickBuy(View view) {
        // Worked case: logged out, a free card selected and not restricted, the buy goes ahead.
        // Logged out with a paid card, or while restricted, the user goes to login with the action
        // "buy".
        if (UserSession.getInstance().isLoggedIn() || (viewModel.isSelectedFree() && !RestrictRepository.getInstance().isRestricted())) {
            // Set before the request, so even a buy that fails still resets the shared state when
            // the screen is left.
            buyClicked = true;
            AnalyticsHelper.onEvent(this, "buy_click");
            // The cycle is read from the model at tap time and passed back to it.
            viewModel.buySelected(viewModel.getPayCycle());
        } else {
            LoginActivity.startWithAction(this, null, "buy");
        }
    }

    @Override
    public void onDestroy() {
        // After a buy the next VIP screen starts from fresh VIP state, not this one's order and
        // result.
        if (buyClicked) {
            // Only after a buy tap; otherwise the shared VipViewModel keeps its detail, and the
            // next visit skips the load in onCreate.
            App.instance.viewModelStore.a();
        }
        super.onDestroy();
    }

    /**
     * The normal page (0) and the family page (1), each the head of its cards.
     */
    public static class VipPagerAdapter extends FragmentStateAdapter {
        /**
         * Bound to the activity's fragment manager and lifecycle, so the pages are restored with
         * the activity.
         */
        public VipPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Every position other than 0 gives the family page; getItemCount limits the positions
            // to 0 and 1.
            Fragment fragment = position == 0 ? new VipNormalHeadFragment() : new FamilyHeadFragment();
            // Each page gets an empty argument bundle, never null.
            fragment.setArguments(new Bundle());
            return fragment;
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
