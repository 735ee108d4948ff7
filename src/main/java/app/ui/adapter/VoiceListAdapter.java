/*
 * Shows voice contents as rows with a title, a subtitle, a colored bar and a cover over a
 * gradient, and passes taps to the listener together with the last search keyword. AdCallback
 * events replace the list, store the keyword, redraw when the playing track changes and delegate
 * VIP and login state to AdBinder.
 */
package app.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;

import app.util.AppHelpers;
import app.image.c;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class VoiceListAdapter extends RecyclerView.Adapter implements AdCallback {

    /**
     * Set to an empty list when constructed with null; onDataChanged may later store null, which
     * getItemCount counts as zero.
     */
    public List<VoiceContent> items;
    public final ContentActionListener listener;
    /**
     * Last track from onTrackChanged; a different track rebinds every row.
     */
    public MusicPlaybackTrack currentTrack;
    public final e.e.a.r.a<?> requestOptions;
    public String keyword;

    public VoiceListAdapter(List<VoiceContent> items, ContentActionListener listener) {
        this.items = items != null ? items : new ArrayList<>();
        this.listener = listener;
        int cardCorner = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner);
        requestOptions = new e.e.a.r.g()
                .C(new CenterCrop(), new e.e.a.n.x.c.y_2(cardCorner));
    }

    @Override
    public void onTrackChanged(MusicPlaybackTrack track) {
        // Redraws only when the track differs, so repeated reports of the same track cost nothing.
        if (currentTrack == null || !currentTrack.equals(track)) {
            currentTrack = track;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onTitle(String title) {
        keyword = title;
    }

    @Override
    public void onDataChanged(Object data) {
        // Unchecked cast: data must be a List of VoiceContent, or a ClassCastException surfaces
        // later when an element is read.
        items = (List<VoiceContent>) data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VoiceViewHolder voiceViewHolder = (VoiceViewHolder) holder;
        voiceViewHolder.voiceContent = items.get(position);

        // itemNumber shows the title; the constructor made it visible.
        voiceViewHolder.itemNumber.setText(items.get(position).getTitle());
        voiceViewHolder.reader.setText(items.get(position).subTitle);
        // The reader line is removed from layout when the subtitle is empty.
        voiceViewHolder.reader.setVisibility(TextUtils.isEmpty(voiceViewHolder.voiceContent.subTitle) ? View.GONE : View.VISIBLE);
        // INVISIBLE keeps the duration's space while hiding it.
        voiceViewHolder.duration.setVisibility(View.INVISIBLE);
        // The same gradient is used by the cover request and by bindFlipVoice.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, voiceViewHolder.voiceContent.getCoverColors());
        voiceViewHolder.coverBar.setBackgroundColor(voiceViewHolder.voiceContent.getBarColor());

        c.f(voiceViewHolder.root)
                .l(items.get(position).getCover())
                .r(gradientDrawable)
                .a(requestOptions)
                .W(MyAppGlideModule.transitionOptions).L(voiceViewHolder.cover);

        voiceViewHolder.root.setOnClickListener(v -> {
            // Reports position 0 rather than the adapter position, with false and the keyword
            // current at tap time.
            listener.onVoiceItemClick(0, voiceViewHolder.voiceContent, false, keyword);
        });

        voiceViewHolder.bindFlipVoice(voiceViewHolder.voiceContent, gradientDrawable, keyword, listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateLayout(parent, R.layout.fragment_item_new,
                parent, false);
        return new VoiceViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Every holder is a VoiceViewHolder since onCreateViewHolder builds no other type, so the
        // cast holds.
        ContentListAdapter.MediaViewHolder contentViewHolder = (VoiceViewHolder) holder;
        c.f(contentViewHolder.root).g(contentViewHolder.cover);
    }

    @Override
    public void onVipAd(VipAdBean bean) {
        AdBinder.bindVipAd(this, bean);
    }

    @Override
    public void onVipAdUpdated(VipAdBean bean) {

    }

    @Override
    public void onLoginChanged(Boolean bol) {
        AdBinder.bindLoginState(this, bol);
    }

    @Override
    public void onAd(AdBean bean) {

    }

    public static class VoiceViewHolder extends ContentListAdapter.MediaViewHolder {

        public VoiceContent voiceContent;

        public VoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            // itemNumber is made visible because it carries the title in this list.
            itemNumber.setVisibility(View.VISIBLE);
        }

        @Override
        public String toString() {
            // Appends the reader text in single quotes to the parent description.
            StringBuilder sb = new StringBuilder(super.toString()).append(" '");
            return AppHelpers.appendViewText(reader, sb, "'");
        }
    }
}
