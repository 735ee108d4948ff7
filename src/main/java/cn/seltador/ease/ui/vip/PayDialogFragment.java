/*
 * Lets the user pick a payment channel for a VIP card in a dialog. showPayDialog packs the card
 * and its continuity flag into the arguments, and onCreate reads them back. onCreateView chooses
 * which channel list to show from those flags and the account state. A channel click starts
 * payment through the shared VipViewModel and closes the dialog.
 */
package cn.seltador.ease.ui.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.fm.R;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.common.state.AccountManager;
import app.vip.callback.PayChannelAdapter2;
import app.vip.callback.PayDismissListener;
import app.vip.callback.VipViewModel;

public class PayDialogFragment extends DialogFragment
            implements PayChannelAdapter2.PayChannelListener {

    public VipViewModel vipViewModel;
    public PayChannelAdapter2 channelAdapter;
    public boolean isContinue;
    public boolean isContinueMonthCard;
    public VipDetail.Card card;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced without a null check, so the fragment must be created with
        // arguments, as showPayDialog does.
        isContinue = getArguments().getBoolean("is_continue");
        card = (VipDetail.Card) getArguments().getSerializable("card");
        if(card != null) {
            // When a card is present, its own flags override the stored argument. Without a card,
            // isContinueMonthCard stays false.
            isContinue = card.isContinuity();
            isContinueMonthCard = card.isContinueMonthCard();
        }
        setStyle(STYLE_NORMAL, R.style.AlertDialogTheme_Light_Pay);
    }

    public static void showPayDialog(FragmentManager fragmentManager, VipDetail.Card card) {
        PayDialogFragment payDialogFragment = new PayDialogFragment();
        Bundle args = new Bundle();
        // card must be non-null here, because isContinuity is called on it before anything is
        // stored.
        args.putBoolean("is_continue", card.isContinuity());
        args.putSerializable("card", card);
        payDialogFragment.setArguments(args);
        payDialogFragment.show(fragmentManager, "vip_pay_dialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vipViewModel = new ViewModelProvider((ViewModelStoreOwner) getActivity().getApplication()).get(VipViewModel.class);
        // Inflated without a parent, so no layout params come from a container. The dialog hosts
        // the returned view.
        View view = getLayoutInflater().inflate(R.layout.dialog_pay_selector, null);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // && binds tighter than ||. A non-continuous card gets pay_channels_normal. A continuous
        // card gets pay_channels_continue when it is a month card and the user is not a Wx user,
        // or when isPayChannelAvailable is false; otherwise it gets plan_b. Example: continuous,
        // not a month card, channel available: both conditions are false, so the result is
        // pay_channels_continue_plan_b.
        int res = isContinue ? (isContinueMonthCard && !AccountManager.getInstance().isWxUser()
                            || !AccountManager.getInstance().isPayChannelAvailable())
                            ? R.array.pay_channels_continue
                            :R.array.pay_channels_continue_plan_b
                            : R.array.pay_channels_normal;
        // The chosen resource is read as an int array and handed to the adapter along with this
        // fragment as its listener.
        channelAdapter = new PayChannelAdapter2(getResources().getIntArray(res), this);
        recyclerView.setAdapter(channelAdapter);
        ((TextView) view.findViewById(R.id.cancel_button)).setOnClickListener(new PayDismissListener(this));
        return view;
    }

    @Override
    public void onChannelClick(int type) {
        if(card != null) {
            // With a card, payment goes through payCard with the picked type. Without one,
            // payDefault is used with the same type.
            vipViewModel.payCard(card, type);
        } else {
            vipViewModel.payDefault(type);
        }
        // The dialog closes straight after the payment call, whatever that call did.
        dismiss();
    }
}
