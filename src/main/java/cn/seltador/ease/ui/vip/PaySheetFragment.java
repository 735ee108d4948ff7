/*
 * Offers the same payment-channel choice as a bottom sheet. It reads the same argument keys,
 * applies the same channel-list rule and routes clicks to VipViewModel in the same way. It differs
 * in its base class, style, layout and cancel listener. It has no launcher of its own, so the
 * caller must supply "is_continue" and, optionally, a serializable "card".
 */
package cn.seltador.ease.ui.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseBottomSheetDialogFragment;
import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.fm.R;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.common.state.AccountManager;
import app.vip.callback.PayChannelAdapter2;
import app.vip.callback.PaySheetClickListener;
import app.vip.callback.VipViewModel;

public class PaySheetFragment extends BaseBottomSheetDialogFragment
                implements PayChannelAdapter2.PayChannelListener {

    public VipViewModel vipViewModel;
    public PayChannelAdapter2 channelAdapter;
    public boolean isContinue;
    public boolean isContinueMonthCard;
    public VipDetail.Card card;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isContinue = e_4.getBoolean("is_continue");
        card = (VipDetail.Card) e_4.getSerializable("card");
        if(card != null) {
            // A card's own continuity flag overrides the "is_continue" argument. Without a card,
            // isContinueMonthCard keeps its default of false.
            isContinue = card.isContinuity();
            isContinueMonthCard = card.isContinueMonthCard();
        }
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vipViewModel = new ViewModelProvider((ViewModelStoreOwner) getActivity().getApplication()).get(VipViewModel.class);
        View view = getLayoutInflater().inflate(R.layout.sheet_pay_selector, null);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The selection rule matches the dialog's. Example: continuous and isPayChannelAvailable
        // false gives pay_channels_continue, whatever the month-card and Wx flags are.
        int res = isContinue ? (isContinueMonthCard && !AccountManager.getInstance().isWxUser()
                || !AccountManager.getInstance().isPayChannelAvailable())
                ? R.array.pay_channels_continue
                :R.array.pay_channels_continue_plan_b
                : R.array.pay_channels_normal;
        channelAdapter = new PayChannelAdapter2(getResources().getIntArray(res), this);
        recyclerView.setAdapter(channelAdapter);
        ((TextView) view.findViewById(R.id.cancel_button)).setOnClickListener(new PaySheetClickListener(this));
        return view;
    }

    @Override
    public void onChannelClick(int type) {
        if(card != null) {
            // A present card is paid through payCard; otherwise payDefault receives only the
            // channel type.
            vipViewModel.payCard(card, type);
        } else {
            vipViewModel.payDefault(type);
        }
        I1();
    }
}
