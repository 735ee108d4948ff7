/*
 * RecyclerView adapter that shows awards as rows with a title and a logo. Titles are dimmed and
 * grey artwork is used for awards not yet awarded. Each bind stores the row's award on its
 * ViewHolder and attaches an AwardItemClickListener that reads that stored award when clicked. A
 * click therefore acts on the award currently bound to the row, not the one bound when the holder
 * was created.
 */
package app.award;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.fm.R;

import java.util.List;

import app.util.AppHelpers;

public class AwardListAdapter extends RecyclerView.Adapter {

    public List<Award> awards;
    public AwardListListener itemListener;

    public AwardListAdapter(final List<Award> _awards, final AwardListListener _listener) {
        awards = _awards;
        itemListener = _listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = AppHelpers.inflateLayout(parent, R.layout.award_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // getItemCount returns 0 for a null list, so RecyclerView never asks to bind a position in
        // that case.
        holder.award = awards.get(position);

        holder.titleView.setText(holder.award.title);
        holder.titleView.setAlpha(holder.award.hadAwarded ? 1f : 0.5f);
        // The image passed on is img for an awarded item and greyImg otherwise, and logoView is
        // the target.
        e.e.a.c.f(holder.logoView)
                .l(holder.award.hadAwarded ? holder.award.img : holder.award.greyImg)
                .L(holder.logoView);

        holder.itemView.setOnClickListener(new AwardItemClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return awards != null ? awards.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final TextView titleView;
        public final ImageView logoView;

        public Award award;

        public ViewHolder(final View _view) {
            super(_view);
            itemView = _view;
            // The title id comes from com.rich.oauth.R and the logo id from the app's own R. Both
            // views are looked up in the award_item layout.
            titleView = (TextView) itemView.findViewById(com.rich.oauth.R.id.title);
            logoView = (ImageView) itemView.findViewById(R.id.logo);
        }
    }

    /**
     * Marker interface with no methods. AwardItemClickListener casts it to AwardsFragment before
     * using it.
     */
    public interface AwardListListener {
    }

}
