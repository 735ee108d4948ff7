/*
 * Shows the family-card purchase header, which is a buy button whose label follows the family card
 * held in the application-scoped VipViewModel. A click on the button is forwarded to whichever
 * host offers onClickBuy. The view model is fetched in onCreateView, so it already exists when
 * onViewCreated registers its observers. Both observers are bound to the view lifecycle, so they
 * stop when the view is destroyed even if the fragment itself lives on.
 */
package cn.seltador.ease.ui.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.fm.R;

import java.util.Objects;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.common.state.AccountManager;
import app.common.state.UserSession;
import app.vip.callback.VipViewModel;

public class FamilyHeadFragment extends Fragment {

    public VipViewModel vipViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Application is used as the ViewModelStoreOwner, so every screen doing the same
        // receives one shared VipViewModel instance. The cast assumes the Application class
        // implements ViewModelStoreOwner.
        vipViewModel = new ViewModelProvider((ViewModelStoreOwner) getActivity().getApplication()).get(VipViewModel.class);
        Objects.requireNonNull(AccountManager.getInstance());
        return inflater.inflate(R.layout.fragment_vip_family_head, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView buyButton = view.findViewById(R.id.btn_buy);
        vipViewModel.familyCard.observe(getViewLifecycleOwner(), new Observer<VipDetail.Card>() {
            @Override
            public void onChanged(VipDetail.Card card) {
                // The label is cleared first so that a null card, or a card without ext, leaves an
                // empty button instead of the previous card's text.
                buyButton.setText("");
                if (card != null && card.getExt() != null) {
                    buyButton.setText(card.getExt().buyButtonText);
                }
            }
        });
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hosts are tried in order: the activity as VipCenterActivity, then the parent
                // fragment as VipSheetFragment, then as VipTopFragment. If none of them match, the
                // click does nothing.
                if(getActivity() instanceof VipCenterActivity) {
                    ((VipCenterActivity)getActivity()).onClickBuy(v);
                } else if(getParentFragment() instanceof VipSheetFragment) {
                    ((VipSheetFragment)getParentFragment()).onClickBuy(v);
                } else if(getParentFragment() instanceof VipTopFragment) {
                    ((VipTopFragment)getParentFragment()).onClickBuy(v);
                }
            }
        });
        // Watches the session's pending recover action. Only the exact string "buy" is matched,
        // and a null value fails the equals check without throwing.
        UserSession.getInstance().userRecoverAction.getRecoverAction()
                .observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public void onChanged(String recoverAction) {
                        if ("buy".equals(recoverAction)) {
                            Objects.requireNonNull(UserSession.getInstance());
                        }
                    }
                });
        Objects.requireNonNull(AccountManager.getInstance());
    }

}
