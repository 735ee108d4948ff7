/*
 * Lists downloaded voice items, each a DownloadAndVoice pair, showing a title, a subtitle and a
 * rounded cover. In selectable mode, rows whose ids are in selectedIds show a tick and a tinted
 * background, and the flip overlay is skipped; otherwise the overlay is bound with the keyword and
 * listener. Row taps go to DownloadCheckClickListener in both modes. As an AdCallback it also
 * receives events: data events replace the list and redraw, a track change redraws only when the
 * track differs, and VIP ad and login events are handed to AdBinder.
 */
package app.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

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
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.storage.dao.DownloadAndVoice;

import java.util.ArrayList;
import java.util.List;

public class VoiceContentAdapter extends RecyclerView.Adapter implements AdCallback {
    public final ContentActionListener listener;
    public SelectionListener selectionListener;
    /**
     * Replaced wholesale by onDataChanged. A null list counts as empty.
     */
    public List<DownloadAndVoice> items;
    public MusicPlaybackTrack currentTrack;
    public String keyword;
    /**
     * Read when each holder is created and on every bind, so changing it later leaves existing
     * holders' checkbox visibility as it was.
     */
    public boolean selectable;
    /**
     * Holds download ids, not positions. A null or empty list means nothing is selected.
     */
    public List<Integer> selectedIds;
    public final BaseRequestOptions<?> options;

    public interface SelectionListener{ void onSelectionChanged(int downloadId); }

    public VoiceContentAdapter(List<DownloadAndVoice> items, ContentActionListener listener, boolean selectable, SelectionListener selectionListener){
        // A null input is replaced with an empty list, so the adapter never starts with null
        // items.
        if(items == null){
            this.items = new ArrayList<>();
        }else {
            this.items = items;
        }
        this.listener = listener;
        this.selectionListener = selectionListener;

        int cornerRadius = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner);
        this.selectable = selectable;

        this.options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(cornerRadius));
    }

    @Override
    public void onTrackChanged(MusicPlaybackTrack track){
        // Redraws only on a real change. A repeated equal track is ignored, while a null track
        // after a non-null one is stored and triggers a redraw.
        if(currentTrack == null || !currentTrack.equals(track)){
            currentTrack = track;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onTitle(String msg){
        // The keyword is only stored. Rows already bound keep the old keyword until they are bound
        // again.
        keyword = msg;
    }

    @Override
    public void onDataChanged(Object data){
        // data must be a List of DownloadAndVoice. The unchecked cast only fails later, when
        // onBindViewHolder reads an element.
        this.items = (List<DownloadAndVoice>)data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VoiceViewHolder voiceHolder = (VoiceViewHolder) holder;
        voiceHolder.voiceContent = items.get(position).voiceContent;

        voiceHolder.itemNumber.setText(voiceHolder.voiceContent.getTitle());
        voiceHolder.reader.setText(voiceHolder.voiceContent.subTitle);
        voiceHolder.reader.setVisibility(TextUtils.isEmpty(voiceHolder.voiceContent.subTitle)?View.GONE:View.VISIBLE);

        // Duration is hidden on every bind.
        voiceHolder.duration.setVisibility(View.INVISIBLE);

        final GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, voiceHolder.voiceContent.getCoverColors());
        voiceHolder.coverBar.setBackgroundColor(voiceHolder.voiceContent.getBarColor());
        Glide.with(voiceHolder.itemView).load(voiceHolder.voiceContent.getCover()).placeholder(drawable)
                .transition(MyAppGlideModule.DEFAULT_TRANSITION).apply(options).into(voiceHolder.cover);
        if(this.selectable) {
            // A row is selected when its download id, not its position, is in selectedIds.
            // Selected rows get the half-transparent background.
            boolean selected = selectedIds != null && !selectedIds.isEmpty() && selectedIds.contains(items.get(position).download.id);
            voiceHolder.checkBox.setChecked(selected);
            voiceHolder.checkboxLayout.setBackgroundColor(voiceHolder.checkboxLayout.getResources().getColor(selected ? R.color.colorHalfTrans : R.color.colorTrans));
        }
        // The position is fixed at bind time and passed with the adapter and holder.
        voiceHolder.itemView.setOnClickListener(new DownloadCheckClickListener(this, position, voiceHolder));
        if(!this.selectable) {
            voiceHolder.bindFlipVoice(voiceHolder.voiceContent, drawable, keyword, this.listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View area = AppHelpers.inflateLayout(parent, R.layout.fragment_item_new, parent, false);
        return new VoiceViewHolder(area);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Cancels the pending cover load, so a late image does not appear on a reused row.
        ContentListAdapter.MediaViewHolder holder2 = (VoiceViewHolder) holder;
        Glide.with(holder2.itemView).clear(holder2.cover);
    }

    public class VoiceViewHolder extends ContentListAdapter.MediaViewHolder{

        public final CheckBox checkBox;
        public final ViewGroup checkboxLayout;
        public VoiceContent voiceContent;

        /**
         * In selectable mode the checkbox is shown and made unclickable, so taps fall through to
         * the row's click listener.
         */
        public VoiceViewHolder(View area){
            super(area);
            itemNumber.setVisibility(View.VISIBLE);

            checkBox = area.findViewById(com.rich.oauth.R.id.checkbox);
            if(selectable) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setClickable(false);
            }
            checkboxLayout = area.findViewById(R.id.checkbox_layout);
        }

        @Override
        public String toString() {
            // Debug text: the base description and an opening quote, then text from reader and a
            // closing quote, appended by AppHelpers.
            StringBuilder builder = new StringBuilder(super.toString()).append(" '");
            return AppHelpers.appendTextAndSuffix(reader, builder, "'");
        }
    }

    @Override
    public void onVipAd(VipAdBean ad){
        AdBinder.bindVipAd(this, ad);
    }

    @Override
    public void onVipAdUpdated(VipAdBean ad){}

    @Override
    public void onAd(AdBean ad){}

    @Override
    public void onLoginChanged(Boolean isLogin){
        AdBinder.bindLoginState(this, isLogin);
    }
}
