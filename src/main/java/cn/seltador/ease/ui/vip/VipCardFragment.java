/*
 * Builds the main VIP purchase panel: a card list, a pay-channel list, and rich text, tips and a
 * jump icon for the primary card. Its state comes from the application-scoped VipViewModel:
 * vipDetail supplies cards, cardIndex sets the highlighted position, primaryCard drives the texts,
 * and payCycle is watched by VipCardObserver. While the fragment is resumed, a runnable repeats
 * every 5 seconds to redraw the card list and republish the account restrict. Picking a card calls
 * selectCard and records analytics.
 */
package cn.seltador.ease.ui.vip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.manual.ManualDialog;
import cn.seltador.ease.widget.HostFixedRichText;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import m.y.s_2;

import app.common.state.AccountManager;
import app.util2.AnalyticsHelper;
import app.vip.callback.PayChannelAdapter;
import app.vip.callback.VipCardAdapter;
import app.vip.callback.VipCardObserver;
import app.vip.callback.VipViewModel;

public class VipCardFragment extends Fragment
        implements VipCardAdapter.OnCardSelectListener
                        , PayChannelAdapter.OnChannelSelectedListener {

    public VipViewModel vipViewModel;
    public VipCardAdapter cardAdapter;
    public PayChannelAdapter channelAdapter;
    /**
     * Bound to the main looper, so the refresh runnable runs on the UI thread, where adapter
     * notifications are allowed.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * The runnable reschedules itself 5000 ms ahead on each run, so it repeats every 5 seconds
     * until onPause removes it.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if(cardAdapter != null) {
                cardAdapter.notifyDataSetChanged();
            }
            handler.postDelayed(refreshRunnable, 5000);
            //refresh member center
            AccountManager accountManager = AccountManager.getInstance();
            // Null when no restrict has been published yet. In that case a tick only redraws the
            // card list.
            Restrict restrict = accountManager.restrict.getValue();
            if (restrict != null) {
                restrict.updateVipCenterInTime();
                accountManager.publishRestrict(restrict);
            }
        }
    };

    @Override
    public void onPause() {
        // Removing the callback here pairs with the post in onResume. Without it, each resume
        // would start another chain and the ticks would multiply.
        handler.removeCallbacks(refreshRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first tick comes 5 seconds after resuming, not immediately.
        handler.postDelayed(refreshRunnable, 5000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vipViewModel = new ViewModelProvider((ViewModelStoreOwner) getActivity().getApplication()).get(VipViewModel.class);
        Objects.requireNonNull(AccountManager.getInstance());
        View view = inflater.inflate(R.layout.fragment_vip_card, container, false);
        final HostFixedRichText richText = view.findViewById(R.id.rich_text);
        final TextView tipsText = view.findViewById(R.id.normal_tips);
        final View jumpIcon = view.findViewById(R.id.jump_icon);
        Objects.requireNonNull(AccountManager.getInstance());
        richText.setOnURLClickListener(new HostFixedRichText.OnURLClickListener() {
            @Override
            public boolean onURLClick(String url) {
                String text = null;
                // The fixed title applies only when the URL contains that key. If the primary
                // card's ext has isJump set, its jumpText replaces that title even for such a URL.
                if(url.contains("member_page_how_to_cancel_auto_deduction")) {
                    text = "续费管理说明";
                }
                VipDetail.Card card = vipViewModel.primaryCard.getValue();
                if(card != null) {
                    VipDetail.Ext ext = card.getExt();
                    if(ext.isJump) text = ext.jumpText;
                }
                ManualDialog.showManualDialog(getParentFragmentManager(), url, text);
                return true;
            }
        });
        richText.setOnImageClickListener(new HostFixedRichText.OnImageClickListener() {
            @Override
            public void onImageClick(List<String> imageUrls, int position) {
                String url = imageUrls.get(position);
                if(url != null) {
                    // Only images whose URL ends with "help.jpg" react. The manual opened uses the
                    // card's jumpUrl, not the tapped image URL.
                    if(url.endsWith("help.jpg")) {
                        VipDetail.Card card = vipViewModel.primaryCard.getValue();
                        if(card != null) {
                            VipDetail.Ext ext = card.getExt();
                            if(ext != null && ext.isJump) {
                                String text = ext.jumpText;
                                String murl = ext.jumpUrl;
                                // Here the key check runs after jumpText is read, so the fixed
                                // title wins over jumpText. This is the reverse of the order in
                                // the URL handler.
                                if(murl.contains("member_page_how_to_cancel_auto_deduction")) {
                                    text = "续费管理说明";
                                }
                                ManualDialog.showManualDialog(getParentFragmentManager(), murl, text);
                            }
                        }
                    }
                }
            }
        });
        // Behaves like the help-image tap: it opens the card's jumpUrl when ext exists and isJump
        // is set.
        jumpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipDetail.Card card = vipViewModel.primaryCard.getValue();
                if(card != null) {
                    VipDetail.Ext ext = card.getExt();
                    if(ext != null && ext.isJump) {
                        String text = ext.jumpText;
                        String murl = ext.jumpUrl;
                        if(murl.contains("member_page_how_to_cancel_auto_deduction")) {
                            text = "续费管理说明";
                        }
                        ManualDialog.showManualDialog(getParentFragmentManager(), murl, text);
                    }
                }
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.channel_list);
        // The channel list here is always pay_channels_default and does not depend on continuity,
        // unlike in the pay dialog and sheet.
        int res = R.array.pay_channels_default;
        channelAdapter = new PayChannelAdapter(getResources().getIntArray(res), this);
        recyclerView.setAdapter(channelAdapter);
        Objects.requireNonNull(AccountManager.getInstance());
        recyclerView = view.findViewById(R.id.list);
        VipDetail vipDetail = vipViewModel.vipDetail.getValue();// 预加载
        // A snapshot that is already loaded seeds the adapter. A null snapshot starts it with null
        // cards until the observer below supplies a list.
        cardAdapter = new VipCardAdapter(vipDetail != null ? vipDetail.cards : null, this);
        recyclerView.setAdapter(cardAdapter);
        vipViewModel.vipDetail.observe(getViewLifecycleOwner(), new Observer<VipDetail>() {
            @Override
            public void onChanged(VipDetail vipDetail) {
                if (vipDetail != null) {
                    cardAdapter.cards = vipDetail.cards;
                    cardAdapter.notifyDataSetChanged();
                }
            }
        });
        vipViewModel.cardIndex.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer i) {
                // A null index selects position 0, the first card.
                if(i == null) {
                    cardAdapter.selectedPosition = 0;
                    cardAdapter.notifyDataSetChanged();
                } else {
                    cardAdapter.selectedPosition = i;
                    cardAdapter.notifyDataSetChanged();
                }
            }
        });
        vipViewModel.primaryCard.observe(getViewLifecycleOwner(), new Observer<VipDetail.Card>() {
            @Override
            public void onChanged(VipDetail.Card card) {
                if (card != null) {
                    VipDetail.Ext ext = card.getExt();
                    if (ext != null) {
                        richText.setRichText(ext.getRichText());
                        tipsText.setText(ext.getTipsText());
                        jumpIcon.setVisibility(ext.isJump ? View.VISIBLE : View.GONE);
                    } else {
                        // When ext is missing, the texts are cleared and the icon is hidden so
                        // nothing from the previous card lingers.
                        richText.setText("");
                        tipsText.setText("");
                        jumpIcon.setVisibility(View.GONE);
                    }
                    Objects.requireNonNull(AccountManager.getInstance());
                }
            }
        });
        vipViewModel.payCycle.observe(getViewLifecycleOwner(), new VipCardObserver(this));
        // Outside VipCenterActivity, the buy button gets a top margin computed by s_2.X from 34f.
        // The cast requires the button's parent to be a LinearLayout.
        if(!(getActivity() instanceof VipCenterActivity)) {
            View button = view.findViewById(R.id.btn_buy);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) button.getLayoutParams();
            lp.topMargin = s_2.X(getContext(), 34f);
            button.setLayoutParams(lp);
        }
        return view;
    }

    @Override
    public void onChannelSelected(int position) {
        // The picked channel position goes to payCycle, which VipCardObserver watches.
        vipViewModel.payCycle.l(position);
    }

    @Override
    public void onCardSelected(int position) {
        vipViewModel.selectCard(position);
        HashMap<String, String> map = new HashMap<>();
        // primaryCard is read after selectCard, so the logged card_id is whatever primaryCard
        // holds at that moment.
        VipDetail.Card card = vipViewModel.primaryCard.getValue();
        if(card != null) {
            map.put("card_id", card.id + "");
            SendLogWorker.sendLog("memberCardClick", "card_id="+card);
        }
        // The analytics event is sent even when there is no card, in which case the map is empty.
        AnalyticsHelper.onEventWithParams(getContext(), "member_card_click", map);
    }
}
