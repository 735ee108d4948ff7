/*
 * Click handler for one row of the award list. When the row's award has been awarded, it navigates
 * to the award page from the parent report fragment, passing the award, its code and a safe title.
 * Rows whose award is unawarded or null do nothing, and so does a click when the adapter has no
 * listener.
 */
package app.award;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.award.AwardsFragment;
import cn.seltador.ease.ui.report.ReportFragment;

import java.util.Objects;

public class AwardItemClickListener implements View.OnClickListener {

    public final AwardListAdapter adapter;
    public final AwardListAdapter.ViewHolder holder;

    public AwardItemClickListener(final AwardListAdapter _adapter, final AwardListAdapter.ViewHolder _holder) {
        adapter = _adapter;
        holder = _holder;
    }

    @Override
    public void onClick(View view) {
        final AwardListAdapter.AwardListListener listener = adapter.itemListener;
        if (listener == null)
            return;
        Award award = holder.award;
        // The listener is taken to be the AwardsFragment itself, and its parent fragment is cast
        // to ReportFragment. Any other type throws ClassCastException.
        Fragment fragment = (AwardsFragment) listener;
        Objects.requireNonNull(fragment);
        if (award != null && award.hadAwarded) {
            ReportFragment reportFragment = (ReportFragment) fragment.getParentFragment();
            String code = award.code;
            Bundle bundle = new Bundle();
            bundle.putSerializable("award", award);
            bundle.putString("code", code);
            bundle.putString("title", award.getSafeTitle());
            // The bundle is handed to E0 together with the report fragment's nav controller and
            // the ids report_fragment and action_Fragment_to_AwardFragment.
            m.y.s_2.E0(NavHostFragment.findNavController(reportFragment), R.id.report_fragment, R.id.action_Fragment_to_AwardFragment, bundle);
        }
    }
}
