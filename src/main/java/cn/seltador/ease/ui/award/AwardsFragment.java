/*
 * Shows all awards in a grid whose column count depends on the screen width. Each time the awards
 * data changes, the adapter's whole list is replaced and redrawn. Any new award record from
 * AwardRepository makes the view model load the awards again.
 */
package cn.seltador.ease.ui.award;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.AwardRecord;

import app.common.state.AwardRepository;
import app.award.AwardListAdapter;
import app.award.AwardsViewModel;

import java.util.List;

import m.y.s_2;

public class AwardsFragment extends BaseFragment implements AwardListAdapter.AwardListListener {
    public AwardsViewModel viewModel;
    /**
     * Stays 0 until onCreate computes it. A value of 1 or less gives a single-column list.
     */
    public int spanCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (spanCount == 0) {
            Configuration cfg = App.instance.getResources().getConfiguration();
            // Each column needs 104 dp, and integer division drops the remainder. Example: 360 dp
            // / 104 = 3 columns. Widths below 208 dp give 1 or 0, which fall back to a linear
            // list. The value is computed only once per fragment instance.
            spanCount = cfg.screenWidthDp / 104;
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This view model is scoped to the fragment, so awardsLiveData survives a recreation of
        // the view.
        viewModel = new ViewModelProvider(this).get(AwardsViewModel.class);
        View view = inflater.inflate(R.layout.fragment_awards, container, false);
        s_2.d0(view.findViewById(R.id.inner_toolbar_layout));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView listView = view.findViewById(R.id.list);
        listView.setItemAnimator(new DefaultItemAnimator());
        Context ctx = view.getContext();
        if (spanCount <= 1) {
            listView.setLayoutManager(new LinearLayoutManager(ctx));
        } else {
            listView.setLayoutManager(new GridLayoutManager(ctx, spanCount));
        }
        AwardListAdapter adapter = new AwardListAdapter(viewModel.awardsLiveData.d(), this);
        listView.setAdapter(adapter);
        viewModel.awardsLiveData.e(getViewLifecycleOwner(), new Observer<List<Award>>() {
            @Override
            public void onChanged(final List<Award> value) {
                List<Award> awards = value;
                // The whole list is swapped and every row redrawn, with no per-item diff, so
                // changes are not animated item by item.
                adapter.awards = awards;
                adapter.notifyDataSetChanged();
            }
        });
        AwardRepository.getInstance().recordSubject.e(getViewLifecycleOwner(), new Observer<AwardRecord>() {
            @Override
            public void onChanged(AwardRecord value) {
                // The record itself is ignored. Any record emission simply triggers a full reload
                // of the awards.
                viewModel.loadAwards();
            }
        });
    }
}
