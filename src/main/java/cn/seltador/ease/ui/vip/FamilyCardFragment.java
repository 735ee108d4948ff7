/*
 * Shows the family VIP card: its price, rich-text and plain tips, member count, plus and minus
 * buttons and the pay channel list. All state comes from a VipViewModel obtained with the
 * application, and its familyIndex, familyCard and payCycle observers refresh the buttons and
 * texts. Link and image taps in the rich text and taps on the jump icon open a ManualDialog whose
 * URL and title come from the current card's Ext. The fragment is also the listener for channel
 * and card selection, passing the choice to payCycle and selectFamilyCard.
 */
package cn.seltador.ease.ui.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.AccountManager;
import app.util2.AnalyticsHelper;
import app.vip.callback.FamilyCardClickListener;
import app.vip.callback.FamilyCardDecreaseClickListener;
import app.vip.callback.FamilyCardUpdateConsumer;
import app.vip.callback.PayChannelAdapter;
import app.vip.callback.VipCardAdapter;
import app.vip.callback.VipViewModel;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.manual.ManualDialog;
import cn.seltador.ease.widget.HostFixedRichText;

import java.util.HashMap;

import m.p.b0;
import m.p.z_2;
import m.y.s_2;

public class FamilyCardFragment extends Fragment implements
        VipCardAdapter.OnCardSelectListener,
        PayChannelAdapter.OnChannelSelectedListener
{
    public PayChannelAdapter channelAdapter;
    public VipViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        viewModel = new z_2((b0) getActivity().getApplication())
                .a(VipViewModel.class);

        View fView = inflater.inflate(R.layout.fragment_family_card, container, false);

        HostFixedRichText richText = fView.findViewById(R.id.rich_text);
        TextView normalTips = fView.findViewById(R.id.normal_tips);
        View ivVIP = fView.findViewById(R.id.jump_icon);
        TextView tvHint = fView.findViewById(R.id.count);
        TextView tvTips = fView.findViewById(R.id.card_memo);
        View luckCode = fView.findViewById(R.id.priceIcon);
        TextView cardTitle = fView.findViewById(R.id.price_title);
        ImageView cardPlus = fView.findViewById(R.id.btn_plus);
        ImageView cardMinus = fView.findViewById(R.id.btn_minus);

        richText.setOnURLClickListener(url -> {
            String title = null;
            // Renewal-management links get a fixed title, but if the current card's Ext is a jump
            // its jumpText replaces that title, so here jumpText takes precedence.
            if (url.contains("member_page_how_to_cancel_auto_deduction")) {
                title = "续费管理说明";
            }
            VipDetail.Card card = viewModel.familyCard.d();
            if (card != null) {
                VipDetail.Ext ext = card.getExt();
                if (ext.isJump) {
                    title = ext.jumpText;
                }
            }
            ManualDialog.showManualDialog(getParentFragmentManager(), url, title);
            return true;
        });
        richText.setOnImageClickListener((urls, idx) -> {
            String imgUrl = urls.get(idx);
            // Only an image whose URL ends in help.jpg reacts; it opens the card's jumpUrl, titled
            // by jumpText unless that URL is the renewal-management page, which is the reverse of
            // the link handler's precedence.
            if (imgUrl != null && imgUrl.endsWith("help.jpg")) {
                VipDetail.Card card = viewModel.familyCard.d();
                if (card != null) {
                    VipDetail.Ext ext = card.getExt();
                    if (ext != null && ext.isJump) {
                        String text = ext.jumpText;
                        String url = ext.jumpUrl;
                        String title = text;
                        if (url.contains("member_page_how_to_cancel_auto_deduction")) {
                            title = "续费管理说明";
                        }
                        ManualDialog.showManualDialog(getParentFragmentManager(), url, title);
                    }
                }
            }
        });

        // Opens the same dialog as the help image, without the image check; nothing opens when no
        // card is set or its Ext is missing or not a jump.
        ivVIP.setOnClickListener(v -> {
            VipDetail.Card card = viewModel.familyCard.d();
            if (card != null) {
                VipDetail.Ext ext = card.getExt();
                if (ext != null && ext.isJump) {
                    String text = ext.jumpText;
                    String url = ext.jumpUrl;
                    String title = text;
                    if (url.contains("member_page_how_to_cancel_auto_deduction")) {
                        title = "续费管理说明";
                    }
                    ManualDialog.showManualDialog(getParentFragmentManager(), url, title);
                }
            }
        });

        RecyclerView channelList = fView.findViewById(R.id.channel_list);
        // Channel ids come from the pay_channels_default integer array; PayChannelAdapter reports
        // a choice through onChannelSelected on this fragment.
        int[] channels = getResources().getIntArray(R.array.pay_channels_default);
        channelAdapter = new PayChannelAdapter(channels, this);

        channelList.setAdapter(channelAdapter);

        cardPlus.setOnClickListener(new FamilyCardClickListener(this));
        cardMinus.setOnClickListener(new FamilyCardDecreaseClickListener(this));

        // init family Card button
        viewModel.familyIndex.e(this.getViewLifecycleOwner(), value -> {
            // familyIndex is zero-based: with getFamilyCardCount() of 3, index 2 disables plus,
            // index 0 disables minus and index 1 enables both; with no vipDetail both buttons stay
            // disabled.
            if (value == null) return;
            VipDetail meta = viewModel.vipDetail.d();
            cardPlus.setEnabled(meta != null && value < meta.getFamilyCardCount() - 1);
            cardMinus.setEnabled(meta != null && value > 0);
        });

        viewModel.familyCard.e(this.getViewLifecycleOwner(), card -> {
            if (card == null) return;
            // The price text is VipCardAdapter.formatPrice of the card's actual price, passed
            // through a plain %s format.
            cardTitle.setText(String.format("%s", VipCardAdapter.formatPrice(card.getActualPriceY())));

            VipDetail.Ext Ext = card.getExt();
            // A card without Ext clears every tip text and hides the jump icon, so text from a
            // previously shown card does not remain.
            if (null == Ext) {
                richText.setText("");
                normalTips.setText("");
                ivVIP.setVisibility(View.GONE);
                tvHint.setText("");
                tvTips.setText("");
            }else {
                richText.setRichText(Ext.getRichText());
                normalTips.setText(Ext.getTipsText());
                ivVIP.setVisibility(Ext.isJump ? View.VISIBLE : View.GONE);
                StringBuilder builder = new StringBuilder();
                builder.append("");
                // familyNum reaches tvHint as text by being appended to an empty builder.
                tvHint.setText(builder.append(Ext.familyNum) .toString());
                tvTips.setText(Ext.familyContent);
            }
        });

        // Changes to payCycle, including those from onChannelSelected, are handled by a
        // FamilyCardUpdateConsumer that holds this fragment.
        viewModel.payCycle.e(getViewLifecycleOwner(), new FamilyCardUpdateConsumer(this));

        boolean inVipCenter = getActivity() instanceof VipCenterActivity;
        // Outside VipCenterActivity the list gets the family gradient background, and the buy
        // button gets a negative top margin computed by s_2.X from -9.
        if (!inVipCenter) {
            fView.findViewById(R.id.list).setBackgroundResource(R.drawable.family_selector_gradient);

            View btnBuy = fView.findViewById(R.id.btn_buy);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnBuy.getLayoutParams();
            int topMargin = s_2.X(getContext(), -9.0F);
            layoutParams.topMargin = topMargin;
            btnBuy.setLayoutParams(layoutParams);
        }

        // INVISIBLE keeps the priceIcon view's space in the layout while hiding it for logged-in
        // users; it is shown otherwise.
        if (AccountManager.getInstance().isLoggedIn()) {
            luckCode.setVisibility(View.INVISIBLE);
        } else {
            luckCode.setVisibility(View.VISIBLE);
        }

        return fView;
    }

    @Override
    public void onChannelSelected(int channelId)
    {
        // Passes the chosen channel id to payCycle, the value watched by the
        // FamilyCardUpdateConsumer registered in onCreateView.
        viewModel.payCycle.l(channelId);
    }

    @Override
    public void onCardSelected(int index)
    {
        // familyCard is read after selectFamilyCard, so the reported card_id reflects whatever
        // that call set; with no card, the event is sent with an empty parameter map.
        viewModel.selectFamilyCard(index);

        HashMap<String, String> params = new HashMap<>();
        VipDetail.Card familyCard = viewModel.familyCard.d();
        if (familyCard != null) {
            params.put("card_id", familyCard.id + "");
        }
        AnalyticsHelper.onEventWithParams(getContext(), "member_card_click", params);
    }
}
