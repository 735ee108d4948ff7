/*
 * Builds the header of the regular VIP page: a buy button whose label follows the view model's
 * primary card, and a promotion label view. The VipViewModel comes from the Application-backed
 * provider, so it is the one the hosting sheet also uses. A buy tap is forwarded to whichever
 * known host contains this fragment: VipCenterActivity first, then a VipSheetFragment or
 * VipTopFragment parent. The fragment also registers against the session's user recover action for
 * the lifetime of the view.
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

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.vip.callback.VipViewModel;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.fm.R;

import java.util.Objects;

import m.p.ViewModelProvider;
import m.p.ViewModelStoreOwner;
import androidx.lifecycle.Observer;

public class VipNormalHeadFragment extends Fragment {

    /**
     * Set in onCreateView, before onViewCreated registers against primaryCard.
     */
    public VipViewModel viewModel;

    public VipNormalHeadFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The Application must implement ViewModelStoreOwner; the cast fails otherwise.
        this.viewModel = new ViewModelProvider((ViewModelStoreOwner) this.getActivity().getApplication()).a(VipViewModel.class);
        // Only checks that the singleton exists; a missing instance throws here, before the layout
        // is inflated.
        Objects.requireNonNull(RestrictRepository.getInstance());
        View view = inflater.inflate(R.layout.fragment_vip_normal_head, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView btnBuy = view.findViewById(R.id.btn_buy);
        View promLabel = view.findViewById(R.id.prom_label);
        this.viewModel.primaryCard.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                VipDetail.Card card = (VipDetail.Card)o;
                // Clearing first means a null card, or a card without ext, leaves the button blank
                // rather than showing the previous card's text.
                btnBuy.setText("");
                if (card != null && card.getExt() != null) {
                    btnBuy.setText(card.getExt().buyButtonText);
                }

                if (card != null) {
                    Objects.requireNonNull(RestrictRepository.getInstance());
                }

            }
        });
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host activity is checked before any parent fragment, so inside
                // VipCenterActivity the activity always handles the tap.
                if (getActivity() instanceof VipCenterActivity) {
                    ((VipCenterActivity)getActivity()).onClickBuy(view);
                } else {
                    // When VipSheetFragment's pager creates this fragment through its child
                    // fragment manager, the sheet is the parent found here. A parent of any other
                    // type makes the tap do nothing.
                    Fragment parent = VipNormalHeadFragment.this.getParentFragment();
                    if (parent instanceof VipSheetFragment) {
                        ((VipSheetFragment)parent).onClickBuy(view);
                    } else if (parent instanceof VipTopFragment) {
                        ((VipTopFragment)parent).onClickBuy(view);
                    }

                }
            }
        });
        Objects.requireNonNull(RestrictRepository.getInstance());
        // Registered against the view lifecycle owner, so callbacks stop when this view is
        // destroyed.
        UserSession.getInstance().userRecoverAction.getRecoverAction().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                String action = (String)o;
                // The constant is compared against the action, so a null action does not throw.
                if ("buy".equals(action)) {
                    Objects.requireNonNull(UserSession.getInstance());
                }
            }
        });
    }

}
