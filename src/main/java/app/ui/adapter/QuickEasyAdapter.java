/*
 * Lists the voices of a QuickEasy collection with a play or pause button on each row. Pause shows
 * only on the voice the player is currently playing from this albumId under IdType.QuickEasy.
 * Locked voices hide both buttons and show the lock logo with a dimmed title. The list starts
 * empty and is filled only through onDataChanged, and a track change redraws every row. Row taps
 * and button taps go to listener classes given this adapter and the holder.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;
import app.util2.MusicPlayer;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.service.MusicPlaybackTrack;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class QuickEasyAdapter extends RecyclerView.Adapter implements AdCallback<List<VoiceContent>> {

    public final ContentActionListener listener;

    /**
     * Starts empty. onDataChanged can replace it with null, which getItemCount treats as zero
     * rows.
     */
    public List<VoiceContent> voices = new ArrayList<>();
    public final long albumId;
    public MusicPlaybackTrack playingTrack;
    public String keyword;

    public QuickEasyAdapter(List<VoiceContent> voices, long albumId, ContentActionListener listener) {
        this.albumId = albumId;
        this.listener = listener;
        int radius = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner);
        int bottomPadding = App.instance.getResources().getDimensionPixelSize(R.dimen.nav_height);
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius));

    }


    @Override
    public synchronized void onTrackChanged(MusicPlaybackTrack playingTrack) {
        // Redraws every row on each call, even when the track is unchanged.
        this.playingTrack = playingTrack;
        notifyDataSetChanged();
    }

    @Override
    public void onTitle(String title) {
        this.keyword = title;
    }

    @Override
    public synchronized void onDataChanged(List<VoiceContent> voiceContents) {
        // Stores the caller's list by reference and redraws all rows.
        this.voices = voiceContents;
        notifyDataSetChanged();
    }

    @Override
    public void onVipAdUpdated(VipAdBean bean) {}

    @Override
    public void onAd(AdBean bean) {}


    public static class QuickEasyViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView titleText;
        public final ImageView playButton;
        public final ImageView pauseButton;
        public final ImageView lockLogo;
        public VoiceContent voice;

        public QuickEasyViewHolder(View root) {
            super(root);
            this.root = root;
            titleText = root.findViewById(R.id.title);
            playButton = root.findViewById(R.id.btn);
            pauseButton = root.findViewById(R.id.btn_pause);
            lockLogo = root.findViewById(R.id.lock_logo);
        }
    }

    @Override
    public int getItemCount() {
        return voices == null ? 0 : voices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        QuickEasyViewHolder itemHolderItem = (QuickEasyViewHolder) holder;
        itemHolderItem.voice = voices.get(position);
        itemHolderItem.titleText.setText(itemHolderItem.voice.getTitle());
        // Becomes true only if the queue is loaded, the track belongs to this album as QuickEasy,
        // it is this voice, and the player is running.
        boolean playing = false;
        //如果已加载的
        if (MusicPlayer.isQueueLoaded() && playingTrack != null && playingTrack.voiceContent != null) {
            //当前播放是不是由音频播放
            playing = playingTrack.collectionId == albumId && playingTrack.idType == IdType.QuickEasy;
            //当前播放是不是当前专辑音频
            playing = playing && itemHolderItem.voice.equals(playingTrack.voiceContent);
            //如果正在播放
            playing = playing && MusicPlayer.isPlaying();
        }
        itemHolderItem.titleText.setEnabled(!itemHolderItem.voice.showLock());
        // Before the lock check, exactly one of pause and play is visible.
        itemHolderItem.pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
        itemHolderItem.playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
        // The lock state overrides the buttons. The else branch restores the logo and alpha
        // because holders are reused across voices.
        if (itemHolderItem.voice.showLock()) {
            itemHolderItem.lockLogo.setVisibility(View.VISIBLE);
            itemHolderItem.playButton.setVisibility(View.GONE);
            itemHolderItem.pauseButton.setVisibility(View.GONE);
            itemHolderItem.titleText.setAlpha(0.7f);
        } else {
            itemHolderItem.lockLogo.setVisibility(View.GONE);
            itemHolderItem.titleText.setAlpha(1f);
        }
        // Listeners are rebuilt on every bind so they capture the holder's current voice.
        itemHolderItem.root.setOnClickListener(new ItemDownloadClickListener(this, itemHolderItem));
        itemHolderItem.playButton.setOnClickListener(new ItemEnqueueClickListener(this, itemHolderItem));
        itemHolderItem.pauseButton.setOnClickListener(new QuickEasyClickHandler(this));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = AppHelpers.inflateLayout(parent, R.layout.quick_easy_voice_item, parent, false);
        return new QuickEasyViewHolder(itemView);
    }
}
