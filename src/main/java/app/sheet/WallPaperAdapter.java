/*
 * RecyclerView adapter that shows ambiances as rows with a title, cover, badges and a selection
 * marker. The selected ambiance is kept as selectedId, and its row is tracked in selectedIndex,
 * which both updateSelectedPosition and onBindViewHolder write. Each bind attaches a
 * CoverLoadListener to the cover load and an ItemClickListener that passes the row's id to the
 * OnItemClickListener given at construction. The subclasses change only the row layout.
 */
package app.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.state.AccountManager;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WallPaperAdapter extends RecyclerView.Adapter<WallPaperAdapter.WallPaperViewHolder> {
    /**
     * Callers may replace this list; a null list gives zero rows, so no row is bound.
     */
    public List<Ambiance> items = new ArrayList<>();
    public OnItemClickListener listener;
    /**
     * This starts at 0, so an ambiance with id 0 counts as selected until another id is set.
     */
    public int selectedId;
    /**
     * Row position of the selected ambiance; it stays 0 until a match is found.
     */
    public int selectedIndex = 0;

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    public static class WallPaperViewHolder extends RecyclerView.ViewHolder {
        public Ambiance ambiance;
        public final ImageView cover;
        public final ImageView rewardBadge;
        public final View root;
        public final View nightBadge;
        public final View selector;
        public final TextView title;
        public final View vipBadge;

        /**
         * Every lookup except nightBadge must succeed in each row layout, since binding calls
         * methods on those views without null checks; nightBadge alone may be absent.
         */
        public WallPaperViewHolder(View view) {
            super(view);
            this.root = view;
            this.title = (TextView) view.findViewById(com.rich.oauth.R.id.title);
            this.cover = (ImageView) view.findViewById(R.id.cover);
            this.selector = view.findViewById(R.id.selector);
            this.rewardBadge = (ImageView) view.findViewById(R.id.reward_badge);
            this.vipBadge = view.findViewById(R.id.vip_badge);
            this.nightBadge = view.findViewById(R.id.night_badge);
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(super.toString());
            sb.append(" '");
            return e.d.a.a.a.g(this.title, sb, "'");
        }
    }

    public WallPaperAdapter(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    /**
     * Leaves selectedIndex unchanged when no item has selectedId, so it may point at a stale
     * row.
     */
    public final void updateSelectedPosition() {
        // Linear scan for the first item whose id equals selectedId; items with ids [5, 9, 2] and
        // selectedId 9 set selectedIndex to 1.
        int i = 0;
        while (true) {
            if (i >= this.items.size()) {
                return;
            }
            if (this.items.get(i).id == this.selectedId) {
                this.selectedIndex = i;
                return;
            }
            i++;
        }
    }

    public WallPaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new WallPaperViewHolder(e.d.a.a.a.e0(viewGroup, R.layout.wallpaper_item, viewGroup, false));
    }

    // The pickers name updateSelectedPosition these ways.
    public void updateSelectedIndex() {
        updateSelectedPosition();
    }

    public void updateSelection() {
        updateSelectedPosition();
    }

    /** Redraws every row, e.g. when a scene starts or stops loading. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Notifies observers before recomputing the position; rows rebinding during notification also
     * update selectedIndex.
     */
    public void setSelectedId(int id) {
        this.selectedId = id;
        // notify observers that the whole data set changed
        this.notifyDataSetChanged();
        // Recomputing right after the notify makes selectedIndex correct at once, without waiting
        // for rows to rebind.
        updateSelectedPosition();
    }

    public int getItemCount() {
        List<Ambiance> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void onBindViewHolder(WallPaperViewHolder wallPaperViewHolder, int position) {
        WallPaperViewHolder wallPaperViewHolder2 = wallPaperViewHolder;
        // Each bind overwrites holder.ambiance, which the click listener and the cover retry read
        // later.
        Ambiance ambiance = this.items.get(position);
        wallPaperViewHolder2.ambiance = ambiance;
        // The selected row records its position as it binds, keeping selectedIndex in step with
        // the data.
        if (ambiance.id == this.selectedId) {
            this.selectedIndex = position;
        }
        wallPaperViewHolder2.title.setText(wallPaperViewHolder2.ambiance.getSceneTitle());
        // A layout may lack the night badge, so it is hidden only when found.
        Optional.ofNullable(wallPaperViewHolder2.nightBadge).ifPresent(new ViewHider(wallPaperViewHolder2));

        // The cover is loaded from ambiance.image, and the attached CoverLoadListener retries with
        // getImage() if this load fails.
        e.e.a.c.f(wallPaperViewHolder2.cover)
                .i(wallPaperViewHolder2.ambiance.image)
                .E(new CoverLoadListener(this, wallPaperViewHolder2))
                .L(wallPaperViewHolder2.cover);
        // 0 (VISIBLE) shows the selector, while 4 (INVISIBLE) hides it but keeps its space, so row
        // content does not shift when the selection moves.
        wallPaperViewHolder2.selector.setVisibility(wallPaperViewHolder2.ambiance.id == this.selectedId ? 0 : 4);
        wallPaperViewHolder2.title.setSelected(wallPaperViewHolder2.ambiance.id == this.selectedId);
        // A new listener is attached on each bind, so it always refers to this holder and this
        // adapter.
        wallPaperViewHolder2.root.setOnClickListener(new ItemClickListener(this, wallPaperViewHolder2));
        Objects.requireNonNull(AccountManager.getInstance());
        // Badges are GONE (8) unless the ambiance is a reward or VIP one; a VIP-only ambiance
        // shows vipBadge and hides rewardBadge.
        wallPaperViewHolder2.rewardBadge.setVisibility(wallPaperViewHolder2.ambiance.isReward() ? 0 : 8);
        wallPaperViewHolder2.vipBadge.setVisibility(!wallPaperViewHolder2.ambiance.isVip() ? 8 : 0);
        // A VIP account overrides both checks above, so its rows show no badge at all.
        if (AccountManager.getInstance().isVip()) {
            wallPaperViewHolder2.rewardBadge.setVisibility(8);
            wallPaperViewHolder2.vipBadge.setVisibility(8);
        }
    }

    public void onViewRecycled(WallPaperViewHolder wallPaperViewHolder) {
        e.e.a.c.f(wallPaperViewHolder.root).g(wallPaperViewHolder.cover);
    }
}
