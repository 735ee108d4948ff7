/*
 * Fills a RecyclerView with one row per action id. Each row gets a fixed title and icon, chosen by
 * switching on its id, and an ActionSheetItemClickListener that holds both the adapter and the
 * row's holder. onCreateViewHolder inflates fm_action_sheet_item rows, and each holder keeps its
 * icon and title views. onBindViewHolder writes the bound id into the holder, so a click acts on
 * whatever id the row was last bound to. The listener field is passed on to click handling, which
 * casts it to the hosting sheet fragment.
 */
package app.fm.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;
import cn.seltador.ease.fm.R;

/**
 * More Sheet列表适配器
 */
public class ActionSheetAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods; the click listener casts it to ActionSheetFragment, so any other
     * implementation fails with ClassCastException on click.
     */
    public interface ActionSheetListener {
    }

    /**
     * Ids in display order; position n shows actionIds[n].
     */
    public final int[] actionIds;
    public ActionSheetListener listener;

    public ActionSheetAdapter(int[] actionIds, ActionSheetListener listener) {
        this.actionIds = actionIds;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null array shows zero rows instead of throwing.
        return actionIds == null ? 0 : actionIds.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActionSheetViewHolder h = (ActionSheetViewHolder) holder;
        // Kept in the holder because the click listener reads the holder rather than the position,
        // so a recycled row acts on its newest id.
        h.actionId = actionIds[position];
        // An id outside the four cases keeps an empty title and icon resource 0.
        String titleRes = "";
        switch (h.actionId) {
            case R.id.more_action_enqueue:
                titleRes = "添加到正在播放";
                break;
            case R.id.more_action_download:
                titleRes = "下载";
                break;
            case R.id.more_action_collect:
                titleRes = "收藏";
                break;
            case R.id.more_action_share:
                titleRes = "分享";
                break;
        }
        h.titleView.setText(titleRes);
        int iconRes = 0;
        switch (h.actionId) {
            case R.id.more_action_enqueue:
                iconRes = R.mipmap.ab_more_add_ico;
                break;
            case R.id.more_action_download:
                iconRes = R.mipmap.yl_home_tipdown;
                break;
            case R.id.more_action_collect:
                iconRes = R.mipmap.ab_more_collect_ico;
                break;
            case R.id.more_action_share:
                iconRes = R.mipmap.yl_home_tipshare;
                break;
        }
        h.iconView.setImageResource(iconRes);
        // Each bind sets a new listener, which replaces the one from the row's previous binding.
        h.root.setOnClickListener(new ActionSheetItemClickListener(this, h));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = AppHelpers.inflateLayout(parent, R.layout.fm_action_sheet_item, parent, false);
        return new ActionSheetViewHolder(root);
    }

    public static class ActionSheetViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final ImageView iconView;
        public final TextView titleView;
        public int actionId;

        public ActionSheetViewHolder(View root) {
            super(root);
            this.root = root;
            this.iconView = root.findViewById(R.id.icon);
            this.titleView = root.findViewById(R.id.title);
        }

        @NonNull
        @Override
        public String toString() {
            // Debug text: the holder's default string followed by the title text in single quotes.
            StringBuilder s = AppHelpers.newBuilder(super.toString()).append(" '");
            return AppHelpers.appendViewText(titleView, s, "'");
        }

    }

}
