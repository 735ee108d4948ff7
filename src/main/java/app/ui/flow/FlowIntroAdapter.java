/*
 * RecyclerView adapter that lists a flow's introductions, one row each, with an icon chosen by
 * position, a title and a description. getItemCount caps the rows at the number of icons. It
 * returns 0 when the flow, its content or its introduction list is null. So onBindViewHolder only
 * runs for positions that have both an introduction and an icon.
 */
package app.ui.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.Introduction;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.Flow;

public class FlowIntroAdapter extends RecyclerView.Adapter {

    public Flow flow;
    /**
     * Icons are matched to rows by position. With three icons, a flow that has five introductions
     * shows only the first three.
     */
    public int[] iconIds = new int[]{
            R.mipmap.ico_flow01,
            R.mipmap.ico_flow02,
            R.mipmap.ico_flow03,
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.intro_item, parent, false);
        return new IntroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntroViewHolder viewHolder = (IntroViewHolder) holder;
        // Keeping the introduction on the holder makes the bound item reachable from the row
        // later.
        viewHolder.introduction = flow.flowContent.introductions.get(position);
        viewHolder.icon.setImageResource(iconIds[position]);
        viewHolder.title.setText(viewHolder.introduction.name);
        viewHolder.description.setText(viewHolder.introduction.description);
    }

    @Override
    public int getItemCount() {
        if (flow != null) {
            if (flow.flowContent != null) {
                if (flow.flowContent.introductions != null) {
                    return Math.min(flow.flowContent.introductions.size(), iconIds.length);
                }
            }
        }
        return 0;
    }

    /**
     * flow may be null, in which case the adapter shows no rows.
     */
    public FlowIntroAdapter(Flow flow) {
        this.flow = flow;
    }

    public static class IntroViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView description;
        public Introduction introduction;

        public IntroViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(com.rich.oauth.R.id.icon);
            title = itemView.findViewById(com.rich.oauth.R.id.title);
            description = itemView.findViewById(R.id.desc);
        }
    }

}
