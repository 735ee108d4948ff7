/*
 * Lists the action sheet's entries from an array of action ids, which may be null. Each bound row
 * gets the title and icon chosen for its id and a fresh ActionItemClickListener that carries the
 * adapter's listener to the tap. The listener field is public and non-final, so it can be swapped
 * after construction. ActionItemClickListener reads that field when the tap arrives, not when the
 * row is bound.
 */
package app.ui.actionsheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.fm.R;

import app.util.AppHelpers;

public class ActionSheetAdapter extends RecyclerView.Adapter<ActionSheetAdapter.ActionItemViewHolder> {

    public final int[] actionIds;
    public ItemSelectListener listener;

    public ActionSheetAdapter(int[] actionIds, ItemSelectListener listener) {
        this.actionIds = actionIds;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty sheet rather than throwing.
        return actionIds == null ? 0 : actionIds.length;
    }

    @Override
    public void onBindViewHolder(ActionItemViewHolder holder, int position) {
        // The id is stored on the holder first, because both switches below and the click listener
        // read it from there.
        holder.actionId = actionIds[position];
        String title = "";
        // An id outside the four known actions keeps the empty title, and the icon switch below
        // leaves its resource id at 0.
        switch (holder.actionId) {
            case R.id.more_action_collect:
                title = "收藏";
                break;

            case R.id.more_action_enqueue:
                title = "添加到正在播放";
                break;
            case R.id.more_action_download:
                title = "下载";
                break;
            case R.id.more_action_share:
                title = "分享";
                break;
        }
        holder.title.setText(title);
        int iconResId = 0;
        switch (holder.actionId) {

            case R.id.more_action_collect:
                iconResId = R.mipmap.ab_more_collect_ico;
                break;

            case R.id.more_action_enqueue:
                iconResId = R.mipmap.ab_more_add_ico;
                break;
            case R.id.more_action_download:
                iconResId = R.mipmap.ab_more_download_ico;
                break;
            case R.id.more_action_share:
                iconResId = R.mipmap.ab_more_share_ico;
                break;
        }
        holder.icon.setImageResource(iconResId);
        // A new listener is attached on every bind, which replaces any listener left from the
        // holder's earlier position.
        holder.itemView.setOnClickListener(new ActionItemClickListener(this, holder));
    }

    @Override
    public ActionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = AppHelpers.inflateLayout(parent, R.layout.action_sheet_item, parent, false);
        return new ActionItemViewHolder(root);
    }

    public static class ActionItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView icon;
        public final TextView title;
        public int actionId;

        public ActionItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Both views are looked up with ids from com.rich.oauth.R rather than the app's own R
            // class.
            icon = itemView.findViewById(com.rich.oauth.R.id.icon);
            title = itemView.findViewById(com.rich.oauth.R.id.title);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder().append(super.toString()).append(" '");
            // The title view's text is added after the opening quote, and the closing quote is
            // passed in as the final argument.
            return AppHelpers.appendTextToString(title, builder, "'");
        }
    }

    /**
     * Declares no methods; ActionItemClickListener casts an instance of it to ActionSheetFragment
     * to reach the sheet.
     */
    public interface ItemSelectListener {
    }
}
