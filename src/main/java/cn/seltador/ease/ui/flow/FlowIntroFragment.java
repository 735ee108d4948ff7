/*
 * Shows the current flow's intro list in a RecyclerView. onViewCreated gives a FlowIntroAdapter
 * the flow FlowRepository holds at that moment. For each flow delivered to its observer
 * afterwards, it swaps that flow into the adapter.
 */
package cn.seltador.ease.ui.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.Flow;

import app.common.state.FlowRepository;
import app.ui.flow.FlowIntroAdapter;

public class FlowIntroFragment extends BaseFragment {
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_flow_intr, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.list);
        final FlowIntroAdapter adapter = new FlowIntroAdapter(FlowRepository.getInstance().currentFlow.d());
        recyclerView.setAdapter(adapter);

        FlowRepository.getInstance().currentFlow.e(getViewLifecycleOwner(), new Observer<Flow>() {
            @Override
            public void onChanged(Flow flow) {
                adapter.flow = flow;
                // The adapter isn't told what changed, so every row is rebound for each delivered
                // flow.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
