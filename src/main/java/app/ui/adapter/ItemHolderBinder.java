/*
 * Lists the voices of one collection, identified by albumId and idType, as numbered rows. Each
 * bind derives three states: read, from voice.played or playedIds; current, meaning the player's
 * track is this voice in this collection; and playing, meaning current while the player runs. The
 * current row replaces its number and enqueue button with a Lottie animation that runs only while
 * playing. Track and data changes both redraw every row. Row taps, long presses and buttons go to
 * listener classes given this adapter and the holder.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.RestrictRepository;
import app.util.AppHelpers;
import app.util2.MusicPlayer;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.service.MusicPlaybackTrack;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemHolderBinder extends RecyclerView.Adapter implements AdCallback<List<VoiceContent>> {

    /**
     * The Album default is always overwritten by the constructor's idType.
     */
    public IdType idType = IdType.Album;

    public final long albumId;
    public List<VoiceContent> voices;
    public final ContentActionListener listener;
    /**
     * Twice the nav_height dimension, applied only as the last row's bottom margin. For example,
     * 56 px gives 112 px.
     */
    public final int bottomPadding;
    public MusicPlaybackTrack playingTrack;
    public String keyword;
    /**
     * May stay null. In that case only the voice's own played flag marks a row as read.
     */
    public List<Long> playedIds;


    public ItemHolderBinder(List<VoiceContent> voices, long albumId, IdType idType, ContentActionListener listener) {
        this.idType = idType;
        if (voices == null) {
            this.voices = new ArrayList<>();
        } else {
            this.voices = voices;
        }
        this.albumId = albumId;
        this.listener = listener;
        int radius = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner);
        bottomPadding = App.instance.getResources().getDimensionPixelSize(R.dimen.nav_height) * 2;
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius));

    }


    @Override
    public synchronized void onTrackChanged(MusicPlaybackTrack playingTrack) {
        // Unlike FragmentItemAdapter, this redraws on every call, even when the track is
        // unchanged.
        this.playingTrack = playingTrack;
        notifyDataSetChanged();
    }

    @Override
    public void onTitle(String title) {
        this.keyword = title;
    }


    @Override
    public synchronized void onDataChanged(List<VoiceContent> voiceContents) {
        this.voices = voiceContents;
        notifyDataSetChanged();
    }

    @Override
    public void onVipAdUpdated(VipAdBean bean) {}

    @Override
    public void onAd(AdBean bean) {}


    public static class ItemHolderItem extends RecyclerView.ViewHolder {
        public final TextView durationText;
        public final View root;
        public final TextView numberText;
        public final TextView titleText;

        public final ImageView playButton;
        public final ImageView pauseButton;
        public final ImageView enqueueButton;
        public final ImageView lockLogo;
        public VoiceContent voice;
        public final ImageView readIcon;
        public final LottieAnimationView animationView;
        public final ImageView moreButton;

        public ItemHolderItem(View root) {
            super(root);
            this.root = root;
            numberText = root.findViewById(R.id.item_number);
            titleText = root.findViewById(R.id.title);
            durationText = root.findViewById(R.id.duration);
            playButton = root.findViewById(R.id.btn);
            pauseButton = root.findViewById(R.id.btn_pause);
            enqueueButton = root.findViewById(R.id.btn_enqueue);
            lockLogo = root.findViewById(R.id.lock_logo);
            readIcon = root.findViewById(R.id.read);
            animationView = root.findViewById(R.id.animation_view);
            moreButton = root.findViewById(R.id.btn_more);
            // Only checks that the repository singleton exists, throwing NullPointerException
            // otherwise.
            Objects.requireNonNull(RestrictRepository.getInstance());
        }

        @NonNull
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder().append(super.toString()).append(" '");
            return AppHelpers.appendViewText(numberText, builder, "'");
        }
    }

    @Override
    public int getItemCount() {
        return voices == null ? 0 : voices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemHolderItem itemHolderItem = (ItemHolderItem) holder;
        itemHolderItem.voice = voices.get(position);
        // Numbers are 1-based, so position 0 shows "1".
        itemHolderItem.numberText.setText(AppHelpers.newBuilder("").append(position + 1).toString());
        //是否已经读过
        VoiceContent voiceContent = itemHolderItem.voice;
        boolean readed = voiceContent.played;
        // playedIds is searched only when the voice is not already marked played.
        if (!readed && playedIds != null) {
            readed = playedIds.contains(voiceContent.id);
        }
        // Album lists show getTitle. Every other id type shows playerTitle.
        itemHolderItem.titleText.setText(idType == IdType.Album ? itemHolderItem.voice.getTitle() : itemHolderItem.voice.playerTitle);
        itemHolderItem.durationText.setText(itemHolderItem.voice.getDurationInAlbum());
        Objects.requireNonNull(RestrictRepository.getInstance());
        // The VIP icon goes at the start of the duration text only for VIP voices when the
        // repository does not hide it. A value of 0 means no drawable.
        itemHolderItem.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(itemHolderItem.voice.isVip() && !RestrictRepository.getInstance().isHideVipIcon() ? R.mipmap.ico_vip_outline : 0, 0, 0, 0);

        boolean playing = false;
        boolean voicePlaying = false;

        // All three states stay false unless the queue is loaded and the current track carries a
        // voice.
        if (MusicPlayer.isQueueLoaded() && playingTrack != null && playingTrack.voiceContent != null) {
            //如果是同一个专辑
            playing = playingTrack.collectionId == albumId && playingTrack.idType == idType;
            //如果是同一个音频
            voicePlaying = playing && itemHolderItem.voice.equals(playingTrack.voiceContent);
            //如果正在播放
            playing = voicePlaying && MusicPlayer.isPlaying();
        }
        // The read mark is hidden on the current voice, even if it was read before.
        itemHolderItem.readIcon.setVisibility(readed && !voicePlaying ? View.VISIBLE : View.GONE);
        // Locked voices get a disabled title. This is the only lock cue here, because the lock
        // logo is hidden below.
        itemHolderItem.titleText.setEnabled(!itemHolderItem.voice.showLock());
        itemHolderItem.animationView.setVisibility(voicePlaying ? View.VISIBLE : View.GONE);
        if (playing) {
            itemHolderItem.animationView.playAnimation();
        } else {
            itemHolderItem.animationView.pauseAnimation();
        }
        // The current voice shows the animation in place of its number and enqueue button.
        itemHolderItem.numberText.setVisibility(!voicePlaying ? View.VISIBLE : View.GONE);
        itemHolderItem.enqueueButton.setVisibility(!voicePlaying ? View.VISIBLE : View.GONE);
        Objects.requireNonNull(RestrictRepository.getInstance());
        // In this adapter the play and pause buttons are always hidden, whatever the playback
        // state.
        itemHolderItem.pauseButton.setVisibility(View.GONE);
        itemHolderItem.playButton.setVisibility(View.GONE);
        if (itemHolderItem.voice.showLock()) {
            Objects.requireNonNull(RestrictRepository.getInstance());
        }
        itemHolderItem.lockLogo.setVisibility(View.GONE);
        itemHolderItem.numberText.setAlpha(1f);
        itemHolderItem.titleText.setAlpha(1f);
        // Listeners are rebuilt on every bind, so they capture this holder and the position at
        // bind time.
        itemHolderItem.root.setOnClickListener(new ItemClickListener(this, position, itemHolderItem));
        itemHolderItem.root.setOnLongClickListener(new ItemLongClickListener(this, itemHolderItem));
        itemHolderItem.playButton.setOnClickListener(new ItemPlayClickListener(this, position, itemHolderItem));
        itemHolderItem.pauseButton.setOnClickListener(new PlayClickListener(this));
        itemHolderItem.enqueueButton.setOnClickListener(new ItemPlayClickListener2(this, itemHolderItem));
        itemHolderItem.moreButton.setOnClickListener(new ItemRemoveClickListener(this, itemHolderItem));
        // Only the last row gets the extra bottom margin. With 20 items, position 19 receives
        // bottomPadding and the others receive 0.
        int bottomMargin = position == getItemCount() - 1 ? bottomPadding : 0;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemHolderItem.root.getLayoutParams();
        // Album lists keep the layout's top margin. Other id types zero it.
        layoutParams.setMargins(0, idType == IdType.Album ? layoutParams.topMargin : 0, 0, bottomMargin);
        itemHolderItem.root.setLayoutParams(layoutParams);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = AppHelpers.inflateLayout(parent, R.layout.album_voice_item, parent, false);
        return new ItemHolderItem(itemView);
    }
}
