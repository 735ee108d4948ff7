/*
 * RecyclerView adapter showing up to 12 VIP privileges, each with its title and an icon loaded by
 * Glide. Adapter positions are remapped so that even positions walk the first half of the list and
 * odd positions walk the second half.
 */
package app.vip.callback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.fm.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

import app.util.AppHelpers;

public class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeAdapter.PrivilegeViewHolder> {

    public List<VipDetail.Privilege> privileges;

    public PrivilegeAdapter(List<VipDetail.Privilege> privileges) {
        this.privileges = privileges;
    }

    @Override
    public int getItemCount() {
        // Because of the cap, privileges past the twelfth are never shown; a null list gives 0
        // items, so binding never touches it.
        return Math.min(12, privileges == null ? 0 : privileges.size());
    }

    @Override
    public void onBindViewHolder(PrivilegeViewHolder holder, int position) {
        // even positions fill the first column, odd positions the second
        int truePosition = (position % 2 == 0)
                ? (position / 2)
                : ((position / 2) + ((int) Math.ceil(getItemCount() / 2f)));
        // Example with 5 items: ceil(2.5) = 3, so positions 0, 2 and 4 map to 0, 1 and 2, and
        // positions 1 and 3 map to 3 and 4. An index past the list makes the cell INVISIBLE, so it
        // still holds its place.
        if (truePosition < privileges.size()) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.privilege = privileges.get(truePosition);
            holder.numberText.setText(holder.privilege.title);
            // Glide is tied to the icon view, and the privilege's icon value is loaded straight
            // into it.
            RequestManager requestManager = Glide.with(holder.iconView);
            requestManager.load(holder.privilege.icon).into(holder.iconView);
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public PrivilegeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = AppHelpers.inflateLayout(parent, R.layout.privilege_item, parent, false);
        return new PrivilegeViewHolder(itemView);
    }

    public static class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView numberText;
        public final ImageView iconView;
        public VipDetail.Privilege privilege;

        public PrivilegeViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            numberText = itemView.findViewById(R.id.item_number);
            iconView = itemView.findViewById(com.rich.oauth.R.id.icon);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder().append(super.toString()).append(" '");
            return AppHelpers.appendViewText(numberText, builder, "'");
        }
    }
}
