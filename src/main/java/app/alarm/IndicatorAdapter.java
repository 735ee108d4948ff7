/*
 * RecyclerView adapter for a row of guide progress bars. It shows itemCount bars and colours the
 * first activeCount as active and the rest as inactive. Both counts are public fields set from
 * outside, and changing them has no visible effect until the adapter is notified.
 */
package app.alarm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.alarm.AlarmGuideActivity;

public class IndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AlarmGuideActivity.IndicatorCallback {
    public int itemCount = 0;
    public int activeCount = 0;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates IndicatorViewHolder
        // instances.
        IndicatorViewHolder holder0 = (IndicatorViewHolder) holder;
        // With activeCount 2 and itemCount 5, positions 0 and 1 get the first colour and positions
        // 2 to 4 get the second.
        holder0.barView.setCardBackgroundColor(position < activeCount ? 0xFF6B7EEA : 0x33FFFFFF);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_guide_indicator_item, parent, false);
        return new IndicatorViewHolder(root);
    }

    /**
     * Looks up the bar card once per inflated item, so binding only sets its colour.
     */
    public class IndicatorViewHolder extends RecyclerView.ViewHolder {
        public CardView barView;

        public IndicatorViewHolder(@NonNull View itemView) {
            super(itemView);
            barView = itemView.findViewById(R.id.bar);
        }
    }
}
