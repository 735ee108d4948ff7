/*
 * Renders the observed list of tallies as tappable labels in a FlowLayout. A null or empty list
 * hides the layout. Otherwise the layout is cleared and one label view per tally is inflated in
 * list order. Each label is wired to a TallyClickListener, and all labels from one update share a
 * single TallyTagAdapter.
 */
package app.player.listener;

import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.widget.FlowLayout;

import java.util.List;
import java.util.Objects;
import androidx.lifecycle.Observer;

public final class LabelListObserver implements Observer {

    public final AudioPlayerFragment fragment;
    public final FlowLayout flowLayout;

    public LabelListObserver(AudioPlayerFragment audioPlayerFragment, FlowLayout flowLayout) {
        this.fragment = audioPlayerFragment;
        this.flowLayout = flowLayout;
    }

    @Override
    public final void onChanged(Object t) {
        int i;
        AudioPlayerFragment audioPlayerFragment = this.fragment;
        FlowLayout flowLayout = this.flowLayout;
        List<Tally> tallies = (List<Tally>) t;
        Objects.requireNonNull(audioPlayerFragment);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the layout is hidden before the
        // early returns below, which leave its old children in place.
        flowLayout.setVisibility(tallies != null && !tallies.isEmpty() ? 0 : 8);
        if (tallies == null) {
            return;
        }
        if (tallies.isEmpty()) {
            return;
        }
        TallyTagAdapter tallyTagAdapter = new TallyTagAdapter(audioPlayerFragment);
        // Clearing first keeps repeated updates from stacking labels from earlier lists.
        flowLayout.removeAllViews();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. 8 dp on a density-2.0 screen gives 16 px, and the
        // int cast drops any fraction: at density 1.33 the value 10.64 becomes 10.
        int applyDimension = (int) TypedValue.applyDimension(1, 8.0f, flowLayout.getContext().getResources().getDisplayMetrics());
        flowLayout.setHorizontalSpacing(applyDimension);
        flowLayout.setVerticalSpacing(applyDimension);
        int count = tallies.size();
        for (i = 0; i < count; i++) {
            final Tally item = tallies.get(i);
            View inflate = LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.player_label_item, null);
            // a fresh lookup cache per item, so each item resolves its own label view
            flowLayout.childViews = new SparseArray<>();
            final String text = item.name;
            View view = (View) flowLayout.childViews.get(R.id.label);
            if (view == null) {
                view = inflate.findViewById(R.id.label);
                flowLayout.childViews.put(R.id.label, view);
            }
            ((TextView) view).setText(text);
            inflate.setOnClickListener(new TallyClickListener(tallyTagAdapter, item));
            flowLayout.addView(inflate);
        }
    }
}
