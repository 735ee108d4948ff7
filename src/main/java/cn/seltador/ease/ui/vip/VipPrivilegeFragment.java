/*
 * Shows privilege icons from the shared VipViewModel in a horizontally scrolling grid that has two
 * rows. The adapter is first filled with the icons of the vipDetail value present when the view is
 * built. It is then updated each time vipDetail delivers a non-null detail. The field is replaced
 * and the whole list is rebound; there are no per-item change events.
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

import app.ui.course.widget.HorizontalScrollbarDecoration;
import app.vip.callback.PrivilegeAdapter;
import app.vip.callback.VipViewModel;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.fm.R;

import m.p.ViewModelProvider;
import m.p.ViewModelStoreOwner;
import androidx.lifecycle.Observer;

public class VipPrivilegeFragment extends Fragment {

    /**
     * Assigned in onCreateView from the Application-backed provider, shared with the other VIP
     * fragments.
     */
    public VipViewModel viewModel;

    public VipPrivilegeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.viewModel = new ViewModelProvider((ViewModelStoreOwner) this.getActivity().getApplication()).a(VipViewModel.class);
        View view = inflater.inflate(R.layout.fragment_vip_privilege, container, false);
        RecyclerView recycler = view.findViewById(R.id.list);
        // A GridLayoutManager with span count 2 and horizontal orientation fills two rows and
        // scrolls by columns; for example, five icons take three columns.
        LinearLayoutManager manager = new GridLayoutManager(this.getContext(), 2);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new HorizontalScrollbarDecoration(this.getContext()));

        // Seeds the adapter with the icons of vipDetail.d(), or with null when that returns null,
        // so the list can show data before the first callback.
        PrivilegeAdapter privilegeAdapter = new PrivilegeAdapter(this.viewModel.vipDetail.d() != null ? ((VipDetail)this.viewModel.vipDetail.d()).getPrivilegeIcons() : null);
        recycler.setAdapter(privilegeAdapter);
        this.viewModel.vipDetail.e(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                VipDetail detail = (VipDetail)o;
                // A null detail leaves the current icon list in place.
                if (detail != null) {
                    privilegeAdapter.privileges = detail.getPrivilegeIcons();
                    privilegeAdapter.notifyDataSetChanged();
                }

            }
        });
        return view;
    }


}
