/*
 * Shows a fixed list of six mood choices, each inflated from check_in_item with an icon and a
 * label looked up by mood type in MoodCalendarViewModel. Taps are handed to
 * CheckInItemClickListener, which reads this adapter's listener field.
 */
package app.mood;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.fm.R;

public class CheckInAdapter extends RecyclerView.Adapter {
    public CheckInCallback listener;

    /**
     * On a tap, the holder of this callback is cast to CheckInActivity, so the listener given here
     * must be that activity.
     */
    public interface CheckInCallback {
    }

    public CheckInAdapter(CheckInCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_in_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;

        // Positions 0 to 5 map to mood types 1 to 6. For example, position 2 shows type 3's icon
        // and label, and the click listener gets type 3.
        h.icon.setImageResource(MoodCalendarViewModel.getMoodIcon(position + 1));
        h.label.setText(MoodCalendarViewModel.getMoodLabel(position + 1));
        h.itemView.setOnClickListener(new CheckInItemClickListener(this, h, position + 1));
    }


    @Override
    public int getItemCount() {
        // Fixed count with no backing data list: one item per mood type.
        return 6;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView label;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            label = view.findViewById(R.id.label);
        }
    }
}
