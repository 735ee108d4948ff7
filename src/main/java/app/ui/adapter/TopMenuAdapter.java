/*
 * Shows TopMenu entries as rounded cover tiles, loaded with Glide over a gradient placeholder
 * built from each menu's cover colours. A tap goes to TopMenuClickListener, which calls
 * onMenuClick with the holder's menu and the adapter's currentKey. The items list is kept by
 * reference, and a null list counts as empty. Cover loads are cleared when a tile is recycled.
 */
package app.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.util.AppHelpers;
import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.fm.R;

import java.util.List;

public class TopMenuAdapter extends RecyclerView.Adapter {
    public final int cornerRadius;
    /**
     * Read by TopMenuClickListener when a tile is tapped, so a change takes effect without
     * rebinding.
     */
    public String currentKey;
    public final BaseRequestOptions<?> glideOptions;
    public final List<TopMenu> items;
    public final ContentActionListener listener;

    public TopMenuAdapter(List<TopMenu> items, ContentActionListener listener) {
        this.items = items;
        this.listener = listener;
        int cornerRadius2 = App.instance.getResources().getDimensionPixelSize(R.dimen.playlist_icon_corner);
        // The placeholder radius is two pixels more than the radius RoundedCorners gives the
        // loaded image. For example, a playlist_icon_corner of 8 gives 10 and 8.
        this.cornerRadius = cornerRadius2 + 2;
        this.glideOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(cornerRadius2));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<TopMenu> list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopMenuViewHolder holder2 = (TopMenuViewHolder) holder;
        holder2.menu = this.items.get(position);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, holder2.menu.getCoverColors());
        drawable.setCornerRadius((float) this.cornerRadius);
        // The placeholder shows until the cover arrives; glideOptions then centre-crops it and
        // rounds it.
        Glide.with(holder2.itemView).load(holder2.menu.getCover()).placeholder(drawable)
                .transition(MyAppGlideModule.DEFAULT_TRANSITION).apply(this.glideOptions).into(holder2.coverView);

        // A new listener is made on every bind. It keeps the holder, so it reads whichever menu
        // the holder has when tapped.
        holder2.itemView.setOnClickListener(new TopMenuClickListener(this, holder2));
    }

    @NonNull
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View area = AppHelpers.inflateLayout(parent, R.layout.top_menu_item, parent, false);
        return new TopMenuViewHolder(area);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        TopMenuViewHolder holder2 = (TopMenuViewHolder) holder;
        // Cancels the pending cover load, so a late image cannot land in a tile that is now bound
        // to another menu.
        Glide.with(holder2.itemView).clear(holder2.coverView);
    }

    public static class TopMenuViewHolder extends RecyclerView.ViewHolder {
        public final ImageView coverView;
        public final View itemView;
        public TopMenu menu;

        public TopMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.coverView = itemView.findViewById(R.id.slot_image);
        }
    }
}
