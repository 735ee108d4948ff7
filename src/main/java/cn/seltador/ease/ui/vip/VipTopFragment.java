/*
 * Presents the VIP purchase sheet as a dialog fragment, with buying driven through VipViewModel.
 * The sheet has a two-page pager of normal and family headers tied to a tab strip. The
 * view-creating override builds the pager and tabs, then observes the view model's free-card,
 * prepay, pay, pay-dialog, loading and detail values, plus the session's recover action and the
 * audio model's autoOpen flag. Purchase outcomes show toasts, dismiss the sheet on success and are
 * always reported through reportBuyResult, which shares buildReportParams with the entry report
 * sent in n1. onClickBuy starts a purchase or sends the user to login, and a dismissal after a buy
 * click clears the application's view model store.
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.seltador.ease.BaseTopDialogFragment;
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

import m.p.b0;
import m.p.z_2;
import m.y.s_2;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.player.listener.AudioPlayerViewModel;
import app.vip.callback.ImageTintConsumer;
import app.vip.callback.VipDetailObserver;
import app.vip.callback.VipTopAutoOpenObserver;
import app.vip.callback.VipTopTabConfigurator;
import app.vip.callback.VipViewModel;
import app.util2.AnalyticsHelper;
import app.util2.DateTimeUtils;
import app.util2.DeviceUtils;
import app.core.impl.widget.PagerTransformer;
import androidx.lifecycle.Observer;

public class VipTopFragment extends BaseTopDialogFragment {

    private static final String ARG_ACTION = "action";
    public boolean loaded = false;
    /**
     * Captured when the view is created and read by the pay observer to choose an upgrade message;
     * set to true after a successful payment.
     */
    public boolean isVip;
    /**
     * Set by onClickBuy only when a purchase actually starts; onDismiss reads it.
     */
    public boolean buyClicked;

    /**
     * Taken from the action argument, or null when there are no arguments; pushed into the
     * session's deviceRecoverAction when the view is built.
     */
    public String action;
    public String fromSource;
    public VipViewModel vipDetailViewModel;

    public VipPagerAdapter pagerAdapter;
    public ViewPager2 pager;
    public TabLayout tabLayout;

    /**
     * Static, so every instance shares it. onClickBuy sets it even when the user is sent to login,
     * and V0 and n1 reset it.
     */
    public static boolean buying;
    /**
     * Supplies the autoOpen flag that VipTopAutoOpenObserver watches.
     */
    public AudioPlayerViewModel vipViewModel;

    @Override
    public void P0(@Nullable Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialogTheme_Light_Activity);
        Bundle arguments = this.e_4;
        action = arguments != null ? arguments.getString(ARG_ACTION) : null;
        Bundle args = this.e_4;
        // Empty when there are no arguments at all, but null if the bundle lacks a from key;
        // either value is reported as the from parameter.
        fromSource = args != null ? args.getString("from") : "";
    }

    /**
     * Builds a new map on each call, so callers can add keys freely. app_channel and env are
     * constants; the other values come from the source argument, the clock, the session and the
     * device.
     */
    public final Map<String, String> buildReportParams() {
        Map<String, String> params = new HashMap<>();
        params.put("from", fromSource);
        params.put("time", DateTimeUtils.currentTimestamp());
        params.put("member_id", "" + UserSession.getInstance().getMemberId());
        params.put("device_id", DeviceUtils.getDeviceId(getContext()));
        params.put("app_channel", "kxkq");
        params.put("env", "normal");
        return params;
    }

    /**
     * Adds the selected card's id when one exists and the result's text, then serialises the map
     * with r_2.k for the vipSheetBuyResult log. The detail is added to the map only after
     * serialising, so it never contains itself. If k throws, the log and the detail are skipped,
     * but the analytics event still goes out with the other keys.
     */
    public void reportBuyResult(Result<Integer> result) {
        Map<String, String> params = buildReportParams();
        VipDetail.Card card = vipDetailViewModel.selectedCard;
        if (card != null) {
            String cardId = e.d.a.a.a.A(new StringBuilder(), card.id, "");
            params.put("card_id", cardId);
        }
        String resultStr = result.toUmsResultString(getContext());
        params.put("buy_result", resultStr);
        try {
            String detail = new r_2(null, null, null).k(params);
            params.put("detail", detail);
            SendLogWorker.sendLog("vipSheetBuyResult", detail);
        } catch (k e) {
            e.printStackTrace();
        }
        AnalyticsHelper.onEventWithParams(getContext(), "vip_sheet_buy_result", params);
    }

    @Override
    public View T0(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isVip = UserSession.getInstance().isVip();
        // This model is created from the application, while vipViewModel below is created from the
        // activity.
        vipDetailViewModel = new z_2((b0) getActivity().getApplication()).a(VipViewModel.class);
        vipViewModel = new z_2(getActivity()).a(AudioPlayerViewModel.class);

        UserSession.getInstance().deviceRecoverAction.pushAction(action);
        View view = getLayoutInflater().inflate(R.layout.fragment_vip_dialog, null);
        View backView = view.findViewById(R.id.right_back);
        View loadingView = view.findViewById(R.id.loading);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        pager = (ViewPager2)view.findViewById(R.id.pager);
        pagerAdapter = new VipPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setUserInputEnabled(false);
        pager.setPageTransformer(new PagerTransformer());
        tabLayout = (TabLayout)view.findViewById(R.id.tab_layout);

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 gets the normal indicator and any other page gets the family one. The
                // position is also stored as selectedTab in the view model, and a non-null
                // indicator drawable is passed to ImageTintConsumer.
                int tabIndicator = position == 0 ? R.drawable.vip_tab_indicator : R.drawable.vip_tab_indicator_family;
                vipDetailViewModel.selectedTab = position;
                tabLayout.setSelectedTabIndicator(tabIndicator);
                Optional.ofNullable(tabLayout.getTabSelectedIndicator()).ifPresent(ImageTintConsumer.INSTANCE);
            }
        });
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                s_2.D(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                s_2.D(tab, false);
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        String[] titles = getResources().getStringArray(R.array.vip_type_titles);
        // Titles from vip_type_titles go to VipTopTabConfigurator, and a() runs after the tab
        // listener above is already added.
        new e.j.a.b.x.c(tabLayout, pager, new VipTopTabConfigurator(titles)).a();

        vipDetailViewModel.freeCardResult.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // Success shows a short toast and dismisses the sheet. Failure shows a long toast,
                // from the string resource for a ResException or through c0 otherwise, and keeps
                // the sheet open. Both outcomes are reported.
                Result result = (Result) o;
                loadingView.setVisibility(View.GONE);
                if (result.isSuccess()) {
                    s_2.B0(getContext(), R.string.buy_free_card_success, Toast.LENGTH_SHORT).show();
                    dismissAllowingStateLoss();
                } else {
                    Result.Error error = (Result.Error) result;
                    if(error.getError() instanceof Result.ResException) {
                        s_2.B0(getContext(), ((Result.ResException) error.getError()).getErrStringRes(), Toast.LENGTH_LONG).show();
                    } else {
                        e.d.a.a.a.c0(error, getContext(), Toast.LENGTH_LONG);
                    }
                }
                reportBuyResult(result);
            }
        });

        vipDetailViewModel.prePayInfo.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                PrePayBean prePayBean = (PrePayBean) o;

                if (prePayBean != null) {
                    // Channel 0 opens WxPayActivity and 1 opens AliPayActivity; any other id or a
                    // null bean opens nothing. No extras are put in either intent.
                    switch (prePayBean.channelId) {
                        case 0:
                            Intent wxIntent = new Intent(getActivity(), WxPayActivity.class);
                            VipTopFragment.this.startActivity(wxIntent);
                            break;
                        case 1:
                            Intent aliIntent = new Intent(getActivity(), AliPayActivity.class);
                            VipTopFragment.this.startActivity(aliIntent);
                            break;
                    }
                }
            }
        });

        vipDetailViewModel.payResult.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Result result = (Result) o;
                loadingView.setVisibility(View.GONE);
                if (result.isSuccess()) {
                    VipDetail.Card card = vipDetailViewModel.selectedCard;
                    // Message choice for an existing member: a family card with ext shows the new
                    // family size, for example familyNum 3 gives the three-person upgrade text. A
                    // continue-year card shows the years upgrade message. Anything else, and every
                    // non-member, gets pay_success.
                    if (isVip && card !=null && card.isFamilyCard() && card.getExt() != null) {
                        s_2.C0(getContext(), String.format("够买成功，已升级至%d人家庭会员", card.getExt().familyNum), Toast.LENGTH_LONG).show();
                    } else if(isVip && card !=null && card.isContinueYearCard()) {
                        s_2.B0(getContext(), R.string.pay_upgrade_years_success, Toast.LENGTH_LONG).show();
                    } else {
                        s_2.B0(getActivity(), R.string.pay_success, Toast.LENGTH_LONG).show();
                    }
                    // Marks the user as a member for the rest of this instance's life before
                    // dismissing.
                    isVip = true;
                    dismissAllowingStateLoss();
                } else{
                    Result.Error error = (Result.Error) result;
                    if(error.getError() instanceof Result.ResException) {
                        s_2.B0(getActivity(), ((Result.ResException) error.getError()).getErrStringRes(), Toast.LENGTH_LONG).show();
                    } else {
                        s_2.C0(getActivity(), error.getError().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                reportBuyResult(result);//每次支付完成都上送
            }
        });

        // PayDialog 可见
        vipDetailViewModel.payDialogCard.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                VipDetail.Card card = (VipDetail.Card) o;
                // A null card shows no dialog.
                if (card != null) {
                    PayDialogFragment.showPayDialog(getParentFragmentManager(), card);
                }
            }
        });

        vipDetailViewModel.buyLoading.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean isLoading = (Boolean) o;
                // A null value counts as not loading.
                if (isLoading!=null && isLoading) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });

        // VIP详情为空时重新获取
        if (vipDetailViewModel.vipDetail.d()==null) {
            e.m.a.a.c("null, fresh vip detail");
            vipDetailViewModel.refresh(false);
        }
        vipDetailViewModel.vipDetail.e(getViewLifecycleOwner(), new VipDetailObserver(this));

        // The values download and play both dismiss the sheet; any other value leaves it open.
        UserSession.getInstance().deviceRecoverAction.getRecoverAction().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                String action = (String) o;
                if ("download".equals(action)) {
                    dismissAllowingStateLoss();
                } else if ("play".equals(action)) {
                    dismissAllowingStateLoss();
                }
            }
        });

        // autoOpen is reset to FALSE before VipTopAutoOpenObserver is attached.
        vipViewModel.autoOpen.l(Boolean.FALSE);
        vipViewModel.autoOpen.e(getViewLifecycleOwner(), new VipTopAutoOpenObserver(this));
        return view;

    }

    @Override
    public void V0() {
        // Clears the static buying flag after the parent's handling.
        super.V0();
        buying = false;
    }

    @Override
    public void n1(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Clears the restrict state, then sends the entry report: the vipSheetIn log with the
        // serialised parameters and the vip_sheet_in event. The event's map also carries detail
        // unless serialising failed.
        RestrictRepository.getInstance().clearRestrictStatic();

        Map<String, String> params = buildReportParams();
        try {
            String detail = new r_2(null, null, null).k(params);
            SendLogWorker.sendLog("vipSheetIn", detail);
            params.put("detail", detail);
        } catch (k e) {
            e.printStackTrace();
        }
        AnalyticsHelper.onEventWithParams(getContext(), "vip_sheet_in", params);
        // buying is cleared here as well as in V0.
        buying = false;
    }

    /**
     * Pages live in the host's child fragment manager and are tied to its view lifecycle, so the
     * host's view lifecycle owner must exist when this adapter is constructed.
     */
    public static class VipPagerAdapter extends FragmentStateAdapter {

        public VipPagerAdapter(Fragment fm) {
            super(fm.getChildFragmentManager(), fm.getViewLifecycleOwner().getLifecycle());
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // There are two pages: position 0 is the normal header and 1 is the family header,
            // each with an empty argument bundle.
            if (position == 0) {
                Fragment vipFragment = new VipNormalHeadFragment();
                Bundle args = new Bundle();
                vipFragment.setArguments(args);
                return vipFragment;
            } else {
                Fragment familyFragment = new FamilyHeadFragment();
                Bundle args = new Bundle();
                familyFragment.setArguments(args);
                return familyFragment;
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    /**
     * buying is set first, even if the user ends up at login. A purchase starts for a logged-in
     * user, or for anyone when the selected card is free and RestrictRepository reports no
     * restriction. Otherwise login opens with the buy action.
     */
    public void onClickBuy(View view) {
        VipTopFragment.buying = true;
        if (UserSession.getInstance().isLoggedIn() || (vipDetailViewModel.isSelectedFree() && !RestrictRepository.getInstance().isRestricted())) {
            buyClicked = true;
            AnalyticsHelper.onEvent(getContext(), "buy_click");
            vipDetailViewModel.buySelected();
        } else {
            LoginActivity.startWithAction(getContext(), null, "buy");
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Only a sheet where a purchase was started clears App's viewModelStore through a(), and
        // it does so before the parent's dismiss handling.
        if (buyClicked) {
            e.m.a.a.e("app clear view store");
            App.instance.viewModelStore.a();
        }
        super.onDismiss(dialog);
    }
}
