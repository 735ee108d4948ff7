/*
 * Shows a list of Master records in a RecyclerView. Each row gets a name, a description and an
 * avatar that Glide loads over a gradient placeholder, and a tap is handed to
 * ReaderItemClickListener with the adapter and holder. The masters list is kept by reference, not
 * copied, and a null list shows as empty. Pending avatar loads are cleared when a row is recycled.
 */
package app.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.common.state.RestrictRepository;
import app.util.AppHelpers;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.Master;
import cn.seltador.ease.fm.R;

import java.util.List;

public class MasterAdapter extends RecyclerView.Adapter {
    public final int cornerRadius;
    public final List<Master> masters;

    public MasterAdapter(List<Master> masters) {
        this.masters = masters;
        // Gradient corners are two pixels larger than the card_corner dimension. For example, a
        // card_corner of 8 gives 10.
        cornerRadius = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner) + 2;
    }

    @Override
    public int getItemCount() {
        return masters == null ? 0 : masters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MasterViewHolder reader = ((MasterViewHolder) holder);
        reader.master = masters.get(position);
        reader.nameView.setText(reader.master.name);
        reader.descView.setText(reader.master.voiceDetail);
        // Description visibility is only adjusted when this flag is set. Otherwise the view keeps
        // whatever visibility it already has.
        if (RestrictRepository.getInstance().isRecentMaster()) {
            reader.descView.setVisibility(TextUtils.isEmpty(reader.master.voiceDetail) ? View.GONE : View.VISIBLE);
        }
        // The same gradient is both the avatar's background and the Glide placeholder, so the tile
        // shows the master's cover colours until the image arrives.
        final GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, reader.master.getCoverColors());
        drawable.setCornerRadius(cornerRadius);
        reader.avatarView.setBackground(drawable);
        Glide.with(reader.itemView).load(reader.master.avatar).placeholder(drawable).into(reader.avatarView);
        reader.itemView.setOnClickListener(new ReaderItemClickListener(this, reader));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View area = AppHelpers.inflateLayout(parent, R.layout.reader_item, parent, false);
        return new MasterViewHolder(area);
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        MasterViewHolder holder2 = ((MasterViewHolder) holder);
        // Clearing cancels any pending avatar load, so a late image cannot land in a view that is
        // now bound to another master.
        Glide.with(holder2.itemView).clear(holder2.avatarView);
    }


    public static class MasterViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView avatarView;
        public final TextView descView;
        public final TextView nameView;
        public Master master;

        public MasterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = itemView.findViewById(R.id.reader_avatar);
            descView = itemView.findViewById(R.id.reader_desc);
            nameView = itemView.findViewById(R.id.reader_name);
        }
    }

}
