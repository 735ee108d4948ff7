/*
 * Shows VIP privilege images in a RecyclerView, fed from a VipViewModel fetched through a
 * ViewModelProvider built on the Application rather than on this fragment. onCreate reads the
 * image flag from the arguments, onCreateView fetches the view model, and onViewCreated attaches
 * the adapter and picks one data source. When RestrictRepository reports new VIP images, updates
 * come from tagList through VipListConsumer. Otherwise they come from vipDetail, where privilege
 * image entries become URL strings for the adapter, and only when withImages is set.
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

import app.common.state.RestrictRepository;
import app.vip.callback.PrivilegeImageMapper;
import app.vip.callback.VipImageAdapter;
import app.vip.callback.VipListConsumer;
import app.vip.callback.VipViewModel;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.fm.R;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import m.p.ViewModelProvider;
import m.p.ViewModelStoreOwner;
import androidx.lifecycle.Observer;

public class VipNormalFragment extends Fragment {
    /**
     * Assigned in onCreateView, so onViewCreated can rely on it being non-null.
     */
    public VipViewModel viewModel;
    /**
     * Stays false unless the "mWithImages" argument is true; it gates the vipDetail path only, not
     * the tagList path.
     */
    public boolean withImages;

    public VipNormalFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment created without arguments keeps withImages false and shows no images on the
        // vipDetail path.
        if (getArguments() != null) {
            this.withImages = getArguments().getBoolean("mWithImages");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The Application must implement ViewModelStoreOwner or this cast throws; fragments that
        // use the same owner reach the same VipViewModel instance.
        this.viewModel = new ViewModelProvider((ViewModelStoreOwner)this.getActivity().getApplication()).a(VipViewModel.class);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_vip_nomal, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView list = view.findViewById(R.id.list);
        // Throws NullPointerException if the singleton is missing, before any adapter work starts.
        Objects.requireNonNull(RestrictRepository.getInstance());
        VipImageAdapter adapter = new VipImageAdapter(R.layout.vip_normal_head_item);
        list.setAdapter(adapter);
        if (RestrictRepository.getInstance().isNewVipImages()) {
            // The view lifecycle owner is passed so the registration is tied to this view rather
            // than to the fragment instance.
            this.viewModel.tagList.e(this.getViewLifecycleOwner(), new VipListConsumer(this, adapter));
        } else {
            this.viewModel.vipDetail.e(this.getViewLifecycleOwner(), new Observer<VipDetail>() {
                @Override
                public void onChanged(VipDetail detail) {
                    // A null detail is ignored and the adapter keeps its previous URLs.
                    if (!Objects.isNull(detail)) {
                        if (withImages) {
                            // A null privilege image list is treated as empty, so the adapter gets
                            // an empty list; a list of two entries yields two URL strings in the
                            // same order.
                            List<String> urls = (List) ((List) Optional.ofNullable(detail.getPrivilegeImgs()).orElse(new ArrayList())).stream().map(PrivilegeImageMapper.INSTANCE).collect(Collectors.toList());
                            adapter.setImageUrls(urls);
                        }

                    }
                }
            });
        }
    }


}
