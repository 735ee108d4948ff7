/*
 * Shows family VIP images in a list fed from a VipViewModel obtained with the application. When
 * AccountManager reports the tag list as enabled, the list follows tagList through
 * FamilyListObserver. Otherwise it follows vipDetail and shows the family privilege images mapped
 * by PrivilegeImageMapperAlt, but only if the mWithImages argument was true.
 */
package cn.seltador.ease.ui.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.AccountManager;
import app.vip.callback.FamilyListObserver;
import app.vip.callback.PrivilegeImageMapperAlt;
import app.vip.callback.VipImageAdapter;
import app.vip.callback.VipViewModel;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.fm.R;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import m.p.b0;
import m.p.z_2;
import androidx.lifecycle.Observer;

public class FamilyFragment extends Fragment
{
    public boolean withImages;
    public VipViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)  {
            // Without arguments withImages stays false, so the vipDetail path never fills the
            // adapter.
            withImages = getArguments().getBoolean("mWithImages");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        viewModel = new z_2((b0) getActivity().getApplication())
                .a(VipViewModel.class);

        View fragVIP = inflater.inflate(R.layout.fragment_vip_nomal, container, false);

        return fragVIP;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // Relies on viewModel having been set in onCreateView, which runs before onViewCreated.
        RecyclerView imageRecyclerView = view.findViewById(R.id.list);
        VipImageAdapter adapter = new VipImageAdapter(R.layout.vip_family_head_item);
        imageRecyclerView.setAdapter(adapter);

        if (AccountManager.getInstance().isTagListEnabled()) {
            viewModel.tagList.e(getViewLifecycleOwner(), new FamilyListObserver(this, adapter));
        } else {
            viewModel.vipDetail.e(getViewLifecycleOwner(), new Observer<VipDetail>() {
                @Override
                public void onChanged(VipDetail meta) {
                    if (meta == null) return;

                    if (withImages) {
                        // A null image list becomes an empty one, so the adapter is then given an
                        // empty list rather than skipped; each entry goes through
                        // PrivilegeImageMapperAlt.INSTANCE, and the results are cast to a list of
                        // strings.
                        List<String> resImgs = (List<String>) (
                                        (List) Optional.ofNullable(meta.getFamilyPrivilegeImgs())
                                                .orElse(new ArrayList<>())).stream()
                                .map(PrivilegeImageMapperAlt.INSTANCE)
                                .collect(Collectors.toList());
                        adapter.setImageUrls(resImgs);
                    }
                }
            });
        }
    }
}
