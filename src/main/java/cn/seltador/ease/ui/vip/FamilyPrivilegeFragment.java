/*
 * Shows the plan's privileges in a horizontally scrolling grid. The adapter is seeded from
 * whatever vipDetail the shared VipViewModel already holds, so the list can fill at once. After
 * that, every non-null vipDetail update replaces the adapter's list with the family privilege
 * icons and redraws it.
 */
package cn.seltador.ease.ui.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.fm.R;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.ui.course.widget.HorizontalScrollbarDecoration;
import app.vip.callback.PrivilegeAdapter;
import app.vip.callback.VipViewModel;

public class FamilyPrivilegeFragment extends Fragment {

    public VipViewModel vipViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vipViewModel = new ViewModelProvider((ViewModelStoreOwner) getActivity().getApplication()).get(VipViewModel.class);
        View view = inflater.inflate(R.layout.fragment_vip_privilege, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        // GridLayoutManager extends LinearLayoutManager. With horizontal orientation, a span count
        // of 2 gives two rows that scroll sideways.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalScrollbarDecoration(getContext()));
        // getValue reads the current snapshot without waiting. It is null if nothing has been
        // loaded yet, and the adapter then starts with a null list.
        VipDetail vipDetail = vipViewModel.vipDetail.getValue();
        final PrivilegeAdapter privilegeAdapter = new PrivilegeAdapter(vipDetail != null ? vipDetail.getPrivilegeIcons() : null);
        recyclerView.setAdapter(privilegeAdapter);
        vipViewModel.vipDetail.observe(getViewLifecycleOwner(), new Observer<VipDetail>() {
            @Override
            public void onChanged(VipDetail vipDetail) {
                // A null update is ignored, so the last list shown stays on screen.
                if (vipDetail != null) {
                    privilegeAdapter.privileges = vipDetail.getFamilyPrivilegeIcons();
                    privilegeAdapter.notifyDataSetChanged();
                }
            }
        });
        return view;
    }

}
