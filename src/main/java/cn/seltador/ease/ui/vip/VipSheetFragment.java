/*
 * Shows a bottom sheet for buying VIP, with two tab pages: the regular header and the family
 * header. The VipViewModel is shared at application scope. The sheet observes its buy, pre-pay,
 * cycle payment, selected card, loading and detail streams, and turns each result into toasts,
 * payment activities, a pay dialog or dismissal. Child headers call onClickBuy, which either sends
 * the user to login with the "buy" action or starts the purchase and sets purchaseClicked. Entry
 * and every buy result are logged through SendLogWorker and AnalyticsHelper with a shared
 * parameter map. onDismiss acts on the application's view model store only after a purchase was
 * started.
 */
package cn.seltador.ease.ui.vip;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.ui.course.widget.FadePageTransformer;
import app.util2.AnalyticsHelper;
import app.util2.DateTimeUtils;
import app.util2.DeviceUtils;
import app.vip.callback.DetailObserver;
import app.vip.callback.TintModeConsumer;
import app.vip.callback.VipTabConfigurator;
import app.vip.callback.VipViewModel;

import cn.seltador.ease.BaseBottomSheetDialogFragment;
import cn.seltador.ease.app.App;
import cn.seltador.ease.bean.PrePayBean;
import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.pay.AliPayActivity;
import cn.seltador.ease.ui.pay.WxPayActivity;

import com.google.android.material.tabs.TabLayout;

import e.g.a.b.k;
import e.g.a.c.r_2;

import java.util.Optional;

import java.util.HashMap;
import java.util.Map;

import m.p.ViewModelProvider;
import m.p.ViewModelStoreOwner;

import m.y.s_2;
import androidx.lifecycle.Observer;

/**
 * Marked deprecated, but VipNormalHeadFragment still routes buy taps here when this sheet is its
 * parent.
 */
@Deprecated
public class VipSheetFragment extends BaseBottomSheetDialogFragment {

    /**
     * Page 0 is the regular header; any other position is the family page, in the pager and in the
     * tab indicator choice.
     */
    public static final int DEFAULT_PAGE_INDEX = 0;
    public VipViewModel viewModel;
    public boolean initialized = false;
    public String from;
    /**
     * Set only on the purchase branch of onClickBuy; onDismiss reads it.
     */
    public boolean purchaseClicked;
    public String action;
    /**
     * Captured when the view is built and used to pick the upgrade toast; it is set to true after
     * a successful cycle payment.
     */
    public boolean isMember;
    public VipPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    public VipSheetFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        Bundle bundle = this.e_4;
        // With no bundle, action becomes null and from becomes "". A bundle without a "from" key
        // gives a null from instead, which the log map stores as a null value.
        this.action = bundle != null ? bundle.getString("action") : null;
        bundle = this.e_4;
        this.from = bundle != null ? bundle.getString("from") : "";
    }

    /**
     * Builds a fresh map on each call, so callers can add keys without affecting other logs. The
     * uid is concatenated with "" to form a string, for example uid 123 becomes "123".
     */
    public final Map<String, String> buildLogParams() {
        Map<String, String> logParams = new HashMap();
        logParams.put("from", this.from);
        logParams.put("time", DateTimeUtils.currentTime());
        logParams.put("member_id", UserSession.getInstance().getUid() + "");
        logParams.put("device_id", DeviceUtils.getDeviceId(this.getContext()));
        logParams.put("app_channel", "kxkq");
        logParams.put("env", "normal");
        return logParams;
    }

    public void sendBuyResultLog(Result<Integer> buyResult) {
        Map<String, String> logParams = this.buildLogParams();
        VipDetail.Card selectedCard = this.viewModel.selectedCard;
        if (selectedCard != null) {
            // card_id is added only when a card is selected, so logs for a purchase without a
            // selection omit it.
            logParams.put("card_id", selectedCard.id + "");
        }

        String buyResultText = buyResult.toUmsResultString(this.getContext());
        logParams.put("buy_result", buyResultText);

        try {
            // The map is encoded before "detail" is added, so the detail never contains itself. If
            // encoding throws, only the SendLogWorker log is lost; the analytics event below is
            // still sent.
            String detail = (new r_2(null, null, null)).k(logParams);
            logParams.put("detail", detail);
            SendLogWorker.sendLog("vipSheetBuyResult", detail);
        } catch (k encodeException) {
            encodeException.printStackTrace();
        }

        AnalyticsHelper.onEventWithParams(this.getContext(), "vip_sheet_buy_result", logParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before any purchase result arrives, so the success toasts reflect membership as it
        // was when the sheet opened.
        this.isMember = UserSession.getInstance().isVip();
        this.viewModel = new ViewModelProvider((ViewModelStoreOwner) this.getActivity().getApplication()).a(VipViewModel.class);
        // Pushes this sheet's action onto deviceRecoverAction, the same object whose recover
        // action this sheet observes further down.
        UserSession.getInstance().deviceRecoverAction.pushAction(this.action);
        View root = this.getLayoutInflater().inflate(R.layout.dialog_vip_sheet, (ViewGroup) null);
        View backView = root.findViewById(R.id.left_back);
        View loadingView = root.findViewById(R.id.loading);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws once state
                // has been saved.
                VipSheetFragment.this.dismissAllowingStateLoss();
            }
        });
        this.viewPager = root.findViewById(R.id.pager);
        this.pagerAdapter = new VipPagerAdapter(this);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Swiping is disabled, so users cannot move between the two pages by dragging.
        this.viewPager.setUserInputEnabled(false);
        this.viewPager.setPageTransformer(new FadePageTransformer());
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The selected page index is stored in the view model, so purchase code there can
                // know which tab is active.
                viewModel.selectedTab = position;
                // Page 0 gets vip_tab_indicator, and page 1 gets the family variant.
                tabLayout.setSelectedTabIndicator(position == DEFAULT_PAGE_INDEX ? R.drawable.vip_tab_indicator : R.drawable.vip_tab_indicator_family);
                // TintModeConsumer runs only when the tab layout has an indicator drawable.
                Optional.ofNullable(tabLayout.getTabSelectedIndicator()).ifPresent(TintModeConsumer.INSTANCE);
            }
        });
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                s_2.D(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                s_2.D(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        this.tabLayout.addOnTabSelectedListener(tabListener);
        String[] types = this.getResources().getStringArray(R.array.vip_type_titles);
        (new e.j.a.b.x.c(this.tabLayout, this.viewPager, new VipTabConfigurator(types))).a();
        this.viewModel.buyResult.e(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Result<Integer> buyResult = (Result)o;
                // The loading view is hidden on every outcome before the result is examined.
                loadingView.setVisibility(View.GONE);
                if (buyResult.isSuccess()) {
                    s_2.B0(VipSheetFragment.this.getContext(), R.string.buy_free_card_success, Toast.LENGTH_SHORT).show();
                    VipSheetFragment.this.dismissAllowingStateLoss();
                } else {
                    // Any result that is not a success is treated as Result.Error. ResException
                    // errors show their string resource; other errors show the exception message.
                    Result.Error e = (Result.Error)buyResult;
                    if (e.getError() instanceof Result.ResException) {
                        s_2.B0(VipSheetFragment.this.getContext(), ((Result.ResException)e.getError()).getErrStringRes(), Toast.LENGTH_LONG).show();
                    } else {
                        s_2.C0(VipSheetFragment.this.getContext(), e.getError().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                // Runs for both success and failure, after the toast and any dismissal.
                VipSheetFragment.this.sendBuyResultLog(buyResult);
            }
        });
        this.viewModel.prePayInfo.e(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                PrePayBean payInfo = (PrePayBean)o;
                if (payInfo != null) {
                    Intent payIntent = null;
                    // Channel 0 opens WxPayActivity and channel 1 opens AliPayActivity; any other
                    // channel starts nothing. Case 1 is last, so it needs no break.
                    switch(payInfo.channelId) {
                        case 0:
                            payIntent = new Intent(VipSheetFragment.this.getActivity(), WxPayActivity.class);
                            VipSheetFragment.this.startActivity(payIntent);
                            break;
                        case 1:
                            payIntent = new Intent(VipSheetFragment.this.getActivity(), AliPayActivity.class);
                            VipSheetFragment.this.startActivity(payIntent);
                    }

                }
            }
        });
        this.viewModel.cycleResult.e(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Result<Integer> apyResult = (Result)o;
                loadingView.setVisibility(View.GONE);
                if (apyResult.isSuccess()) {
                    VipDetail.Card card = viewModel.selectedCard;
                    // The family check comes first, so a card that is both a family card and a
                    // continue-year card gets the family toast. The %d takes ext.familyNum, so 3
                    // gives a three-person message. Non-members always get pay_success.
                    if (isMember && card != null && card.isFamilyCard() && card.getExt() != null) {
                        String hintFamily = String.format("够买成功，已升级至%d人家庭会员", card.getExt().familyNum);
                        s_2.C0(VipSheetFragment.this.getContext(), hintFamily, Toast.LENGTH_LONG).show();
                    } else if (isMember && card != null && card.isContinueYearCard()) {
                        s_2.B0(VipSheetFragment.this.getContext(), R.string.pay_upgrade_years_success, Toast.LENGTH_LONG).show();
                    } else {
                        s_2.B0(VipSheetFragment.this.getActivity(), R.string.pay_success, Toast.LENGTH_LONG).show();
                    }

                    // Marks the user as a member before dismissing, so later results in this sheet
                    // use the member branches.
                    isMember = true;
                    VipSheetFragment.this.dismissAllowingStateLoss();
                } else {
                    Result.Error e = (Result.Error)apyResult;
                    if (e.getError() instanceof Result.ResException) {
                        s_2.B0(VipSheetFragment.this.getActivity(), ((Result.ResException)e.getError()).getErrStringRes(), Toast.LENGTH_LONG).show();
                    } else {
                        s_2.C0(VipSheetFragment.this.getActivity(), e.getError().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                VipSheetFragment.this.sendBuyResultLog(apyResult);
            }
        });
        this.viewModel.buyCard.e(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                VipDetail.Card card = (VipDetail.Card)o;
                if (card != null) {
                    // Opened on the parent fragment manager, so the pay dialog belongs to the
                    // sheet's host rather than to this sheet.
                    PayDialogFragment.showPayDialog(VipSheetFragment.this.getParentFragmentManager(), card);
                }

            }
        });
        this.viewModel.buyLoading.e(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean buyLoading = (Boolean)o;
                // A null value hides the loading view, just like false.
                if (buyLoading != null && buyLoading) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }

            }
        });
        // A refresh is requested only when no detail exists yet, so reopening the sheet reuses the
        // loaded detail.
        if (this.viewModel.vipDetail.d() == null) {
            e.m.a.a.c("null, fresh vip detail");
            this.viewModel.refresh(false);
        }

        this.viewModel.vipDetail.e(this.getViewLifecycleOwner(), new DetailObserver(this));
        UserSession.getInstance().deviceRecoverAction.getRecoverAction().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                String action = (String)o;
                // Both "download" and "play" close the sheet; other actions, including null, leave
                // it open.
                if ("download".equals(action)) {
                    VipSheetFragment.this.dismissAllowingStateLoss();
                } else if ("play".equals(action)) {
                    VipSheetFragment.this.dismissAllowingStateLoss();
                }

            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Restriction state is cleared each time the sheet's view is created, before the entry log
        // is sent.
        RestrictRepository.getInstance().clearRestrictStatic();
        Map<String, String> logParams = this.buildLogParams();

        try {
            // The map is encoded before "detail" is added, and an encoding failure still lets the
            // analytics event below go out.
            String detail = (new r_2(null, null, null)).k(logParams);
            SendLogWorker.sendLog("vipSheetIn", detail);
            logParams.put("detail", detail);
        } catch (k encodeException) {
            encodeException.printStackTrace();
        }

        AnalyticsHelper.onEventWithParams(this.getContext(), "vip_sheet_in", logParams);
    }

    public void onClickBuy(View view) {
        // Login is required only for a logged-out user, and only when the selection is not free or
        // the user is in new onboarding. A logged-out user on a free selection outside onboarding
        // buys directly. Login starts with the "buy" action.
        if (!UserSession.getInstance().isLoggedIn() && (!this.viewModel.isSelectedFree() || RestrictRepository.getInstance().isNewOnboard())) {
            LoginActivity.startWithAction(this.getContext(), null, "buy");
        } else {
            this.purchaseClicked = true;
            AnalyticsHelper.onEvent(this.getContext(), "buy_click");
            this.viewModel.buySelected();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.purchaseClicked) {
            e.m.a.a.e("app clear view store");
            // Runs only when a purchase was started from this sheet, and before the normal
            // dismissal.
            App.instance.viewModelStore.a();
        }

        super.onDismiss(dialog);
    }



    /**
     * Pages are hosted in the sheet's child fragment manager, which makes the sheet the parent
     * that VipNormalHeadFragment looks for.
     */
    public static class VipPagerAdapter extends FragmentStateAdapter {
        public VipPagerAdapter(Fragment fragment) {
            super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 0 gets the regular header and any other position gets FamilyHeadFragment;
            // each receives an empty Bundle as arguments.
            Fragment fragment = position == DEFAULT_PAGE_INDEX ? new VipNormalHeadFragment() : new FamilyHeadFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }

        @Override
        public int getItemCount() {
            // Fixed at two, one per branch of createFragment and one per tab indicator choice.
            return 2;
        }
    }
}
