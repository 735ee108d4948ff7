/*
 * Lists the countdown choices in a RecyclerView, marking the row at selectedIndex with a check
 * icon and the tips text. Each row gets a CountDownItemClickListener that carries its position
 * back through this adapter's listener. selectedIndex and tips are plain public fields, so a
 * change to them shows only when rows are bound again.
 */
package app.player.listener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.fm.R;

import app.util.AppHelpers;

public class CountDownAdapter extends RecyclerView.Adapter {
    public interface CountDownListener {}

    /**
     * Row texts in display order; a null array gives an empty list.
     */
    public final String[] items;
    public CountDownListener listener;
    /**
     * Position of the marked row; the first row by default.
     */
    public int selectedIndex = 0;
    /**
     * Extra text for the selected row; row 0 never shows it.
     */
    public String tips = null;

    public CountDownAdapter(String[] items, CountDownListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountDownViewHolder itemHolder = (CountDownViewHolder) holder;
        final String item = itemHolder.text = items[position];
        itemHolder.titleView.setText(item);
        // Row 0 always gets empty tips, so tips can appear only beside a selected row at position
        // 1 or later.
        if (position > 0) {
            itemHolder.tipsView.setText(tips);
        } else {
            itemHolder.tipsView.setText("");
        }
        // Check icon and tips share one visibility rule; INVISIBLE rather than GONE keeps every
        // row the same height.
        itemHolder.checkView.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
        itemHolder.tipsView.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);

        // A fresh listener is set on every bind, so a recycled view always reports its current
        // position.
        itemHolder.itemView.setOnClickListener(new CountDownItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateLayout(parent, R.layout.player_count_down_item, parent, false);
        return new CountDownViewHolder(view);
    }

    public static class CountDownViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView titleView;
        public final TextView tipsView;
        public final ImageView checkView;
        public String text;

        public CountDownViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(com.rich.oauth.R.id.title);
            tipsView = itemView.findViewById(R.id.tips);
            checkView = itemView.findViewById(R.id.btn);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder().append(super.toString()).append(" '");
            return AppHelpers.appendViewText(titleView, builder, "'");
        }
    }
}
