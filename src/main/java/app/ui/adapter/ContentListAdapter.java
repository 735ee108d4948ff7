/*
 * Adapter for a list of content cards, each drawn by a ContentHolder from one ContentBean. Data
 * arrives through the AdCallback methods: onDataChanged replaces the list, onTitle sets the tag
 * passed with every click, and onTrackChanged redraws everything when the playing track differs.
 * Binding goes through MediaViewHolder.bind, which fills the card front and then calls bindFlip
 * and refreshState. There, CardManager decides per content id and tag whether the flip side shows.
 * Position 0 can also show a countdown from countDownSeconds, and the last row gets extra bottom
 * space.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.state.CardManager;
import app.common.state.RestrictRepository;
import app.util.AppHelpers;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdCallback {
    /**
     * Receives card taps and is passed on to the flip buttons; when it is null, every tap handler
     * does nothing.
     */
    public final ContentActionListener callback;
    /**
     * Twice the nav_height dimension in pixels, given as bottom margin to the last row only.
     */
    public final int bottomMargin;
    /**
     * Center-crop, then corners rounded by the card_corner dimension. It is built once and applied
     * to every cover load.
     */
    public final RequestOptions glideOptions;
    /**
     * Seconds shown in the first row's label; zero or less hides the label. It is read at bind
     * time, so a change shows only once the rows are rebound.
     */
    public long countDownSeconds;
    /**
     * Last track given to onTrackChanged, kept only to tell whether a new one differs.
     */
    public MusicPlaybackTrack currentTrack;
    /**
     * Rows in display order. The constructor turns null into an empty list, and a null set later
     * by onDataChanged counts as zero rows.
     */
    public List<ContentBean> items;
    /**
     * List tag from onTitle, passed to every card's click callbacks; it is null until onTitle is
     * called.
     */
    public String title;

    public ContentListAdapter(List<ContentBean> items2, ContentActionListener callback2) {
        // A null list becomes an empty one so counting and binding work before data arrives. Both
        // dimensions are read through App.instance, which must already be set.
        if (items2 == null) {
            this.items = new ArrayList();
        } else {
            this.items = items2;
        }
        this.callback = callback2;
        int radius = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner);
        this.bottomMargin = App.instance.getResources().getDimensionPixelSize(R.dimen.nav_height) * 2;
        this.glideOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radius));
    }

    @Override
    public void onTrackChanged(MusicPlaybackTrack data) {
        MusicPlaybackTrack musicPlaybackTrack = this.currentTrack;
        // Redraws only on a real change: the first track, or one not equal to the stored one. A
        // null after a stored track counts as a change, because equals(null) is false, and the
        // null is stored.
        if (musicPlaybackTrack == null || !musicPlaybackTrack.equals(data)) {
            this.currentTrack = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onTitle(String title) {
        this.title = title;
    }

    @Override
    public void onDataChanged(Object object) {
        // The given object becomes the backing list as is, with no copy. It must be a List of
        // ContentBean; anything else fails this cast or the get in onBindViewHolder.
        this.items = (List) object;
        notifyDataSetChanged();
    }

    @Override
    public void onAd(AdBean ad) {
    }

    @Override
    public void onVipAdUpdated(VipAdBean ad) {
    }

    /**
     * VIP ad and login updates go to the shared AdBinder with this adapter as the callback.
     */
    @Override
    public void onVipAd(VipAdBean ad) {
        AdBinder.bindVipAd(this, ad);
    }

    @Override
    public void onLoginChanged(Boolean state) {
        AdBinder.bindLoginState(this, state);
    }

    @Override
    public int getItemCount() {
        List<ContentBean> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has view type 0; onViewRecycled checks that type before clearing the cover.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateLayout(parent, R.layout.fragment_item_new, parent, false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentHolder viewHolder = (ContentHolder) holder;
        // This assigns ContentHolder's own content field, which hides the inherited
        // MediaViewHolder.content. bind then sets the inherited field, so both hold the same item.
        viewHolder.bind(viewHolder.content = this.items.get(position), this.title, this.callback, this.glideOptions);
        // The countdown is visible only on position 0 while countDownSeconds is positive. Every
        // other row sets it GONE, which also hides it on a view that was recycled from row 0.
        viewHolder.countDownView.setVisibility(position != 0 || this.countDownSeconds <= 0 ? View.GONE : View.VISIBLE);
        // The text is set on any row while the value is positive but is seen only on row 0. For
        // example, 5 gives 5s后播放. At zero the old text stays but is hidden.
        if (this.countDownSeconds > 0) {
            viewHolder.countDownView.setText(String.format("%ds后播放", Long.valueOf(this.countDownSeconds)));
        }
        // the last item leaves room for the bottom navigation
        int bottom = position == getItemCount() + (-1) ? this.bottomMargin : 0;
        // Only the bottom margin changes: left and right are forced to 0 and the top is kept.
        // Setting it on every bind returns a recycled last-row view to 0 elsewhere; with 10 items,
        // only position 9 gets bottomMargin.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMargins(0, layoutParams.topMargin, 0, bottom);
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A full bind always runs first, so any payload still redraws the whole card. The payload
        // objects are never read, only whether there are any.
        onBindViewHolder(holder, position);
        if (payloads.isEmpty()) {
            return;
        }
        ContentHolder viewHolder = (ContentHolder) holder;
        // With a non-empty payload, the countdown visibility and text are applied once more from
        // the current countDownSeconds.
        viewHolder.countDownView.setVisibility(position != 0 || this.countDownSeconds <= 0 ? View.GONE : View.VISIBLE);
        if (this.countDownSeconds > 0) {
            viewHolder.countDownView.setText(String.format("%ds后播放", Long.valueOf(this.countDownSeconds)));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Since getItemViewType always returns 0, every recycled row reaches the clear. Clearing
        // cancels the pending Glide load so a late cover cannot land in the reused view.
        if (holder.getItemViewType() != 0) {
            return;
        }
        MediaViewHolder viewHolder = (ContentHolder) holder;
        Glide.with(viewHolder.root).clear(viewHolder.cover);
    }

    /**
     * Row holder adding the count_down label and its own content field. That field hides the
     * inherited one; onBindViewHolder fills this one and bind fills the inherited one.
     */
    public static class ContentHolder extends MediaViewHolder {
        public ContentBean content;
        public final TextView countDownView;

        public ContentHolder(View v) {
            super(v);
            this.countDownView = (TextView) v.findViewById(R.id.count_down);
        }
    }

    /**
     * Holder of one content card of the lists (cover, title, subtitle, tags, duration) with its
     * flip side, the layer a tapped card turns to with play, play-next and more.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        /**
         * The whole card view. It also anchors Glide loads and stores the item and tag that
         * refreshState reads.
         */
        public final View root;
        public final ImageView cover;
        public final View coverBar;
        public final TextView itemNumber;
        public final TextView reader;
        public final TextView duration;
        public final View vipTag;
        public final View newTag;
        public final View hotTag;
        public final View lockLogo;
        public final View unreadLogo;
        public final View play;
        public final ProgressBar progress;
        /**
         * flipLayout is the flip face that fades and carries the gradient background. flipLayout2
         * is a second layer that plays the item on tap; it is shown and hidden with the first but
         * never faded.
         */
        public final View flipLayout;
        public final View flipLayout2;
        public final TextView flipType;
        public final ImageView flipPlay;
        public final TextView flipDescription;
        public final ImageView flipAvatar;
        public final ImageView flipEnqueue;
        public final ImageView flipMore;
        /**
         * Content last bound by bind, bindFlip or bindAd; bindAd sets it to null when the ad has
         * no target.
         */
        public ContentBean content;
        /** The voice a voice list last bound to this card. */
        public VoiceContent voice;

        public MediaViewHolder(View view) {
            super(view);
            root = view;
            cover = view.findViewById(R.id.cover);
            coverBar = view.findViewById(R.id.cover_bar);
            itemNumber = view.findViewById(R.id.item_number);
            reader = view.findViewById(R.id.reader);
            duration = view.findViewById(R.id.duration);
            vipTag = view.findViewById(R.id.vip_tag);
            newTag = view.findViewById(R.id.new_tag);
            hotTag = view.findViewById(R.id.hot_tag);
            lockLogo = view.findViewById(R.id.lock_logo);
            unreadLogo = view.findViewById(R.id.unread_logo);
            play = view.findViewById(R.id.play);
            progress = view.findViewById(R.id.progress);
            flipLayout = view.findViewById(R.id.flip_layout);
            flipLayout2 = view.findViewById(R.id.flip_layout_2);
            flipType = view.findViewById(R.id.flip_type);
            flipPlay = view.findViewById(R.id.flip_play);
            flipDescription = view.findViewById(R.id.flip_description);
            flipAvatar = view.findViewById(R.id.flip_reader_avatar);
            flipEnqueue = view.findViewById(R.id.flip_enqueue);
            flipMore = view.findViewById(R.id.flip_more);
        }

        /**
         * Binds the front of the card to the content (title, subtitle, tags, duration, cover on a
         * placeholder of its colours), a tap on it to the listener, and its flip side.
         */
        public void bind(ContentBean item, String tag, ContentActionListener listener, BaseRequestOptions<?> options) {
            content = item;
            itemNumber.setText(item.getTitle());
            reader.setText(item.getSubTitle());
            reader.setVisibility(TextUtils.isEmpty(item.getSubTitle()) ? View.GONE : View.VISIBLE);
            vipTag.setVisibility(item.isVip() && !RestrictRepository.getInstance().isHideVipIcon() ? View.VISIBLE : View.GONE);
            // New and hot tags use INVISIBLE, so they keep their space and rows line up; the
            // subtitle collapses with GONE when empty.
            newTag.setVisibility(item.isNew() ? View.VISIBLE : View.INVISIBLE);
            hotTag.setVisibility(item.isHot() ? View.VISIBLE : View.INVISIBLE);
            String time = item.getDuration();
            duration.setText(time);
            // An empty duration keeps its space (INVISIBLE) rather than collapsing.
            duration.setVisibility(TextUtils.isEmpty(time) ? View.INVISIBLE : View.VISIBLE);
            // Gradient from top-left to bottom-right through the item's cover colours. The same
            // drawable is the cover placeholder and the flip side background.
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TL_BR, item.getCoverColors());
            coverBar.setBackgroundColor(item.getBarColor());
            // The adapter's shared options apply crop and rounding; the gradient shows while the
            // cover loads.
            Glide.with(root).load(item.getCover()).placeholder(background).apply(options).into(cover);
            // A front tap reports the item with the play flag false and the list tag.
            root.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onContentClick(item, false, tag);
                }
            });
            // The flip side is rebound on every bind, so a recycled card does not keep the
            // previous content's flip state.
            bindFlip(item, background, tag, listener);
        }

        /**
         * Binds the flip side of the card to the content: type, artist avatar and description
         * (the player title when there is none), and its buttons to the listener.
         */
        public void bindFlip(ContentBean item, Drawable background, String tag, ContentActionListener listener) {
            // Content is set here too, so a direct call from bindFlipVoice or bindAd leaves the
            // holder pointing at what it shows.
            content = item;
            flipLayout.setBackground(background);
            String type = item.getTypeName();
            flipType.setText(type);
            flipType.setVisibility(TextUtils.isEmpty(type) ? View.INVISIBLE : View.VISIBLE);
            Glide.with(flipAvatar).load(item.getArtistAvatar()).into(flipAvatar);
            String description = item.getDescription();
            // A null or empty description falls back to the player title.
            flipDescription.setText(TextUtils.isEmpty(description) ? item.getPlayerTitle() : description);
            // The play icon and the whole second layer share this handler, which plays the item
            // with the play flag true.
            View.OnClickListener playListener = v -> {
                if (listener != null) {
                    listener.onContentClick(item, true, tag);
                }
            };
            flipPlay.setOnClickListener(playListener);
            flipLayout2.setOnClickListener(playListener);
            // Play next and more only act on voices.
            if (item.voiceContent != null) {
                flipEnqueue.setOnClickListener(new VoiceAltClickListener(listener, item, tag));
                flipMore.setOnClickListener(new VoiceActionClickListener(listener, item, tag));
            } else {
                // Clearing matters on recycled views, which would otherwise keep the previous
                // voice's handlers.
                flipEnqueue.setOnClickListener(null);
                flipMore.setOnClickListener(null);
            }
            // Item and tag are stored on the view under the two layout ids, because refreshState
            // reads them from there and not from holder fields.
            root.setTag(R.id.flip_layout, item);
            root.setTag(R.id.flip_layout_2, tag);
            // Runs after the tags are set, since it depends on them.
            refreshState();
        }

        /**
         * A voice card flips as the content holding that voice would.
         */
        public void bindFlipVoice(VoiceContent item, Drawable background, String tag, ContentActionListener listener) {
            voice = item;
            // voice keeps the original, while content and the view tag get a new ContentBean built
            // from it on each call.
            bindFlip(new ContentBean(item), background, tag, listener);
        }

        /**
         * An ad card flips to the content the ad points at; an ad that points at none keeps no
         * flip side.
         */
        public void bindAd(AdBean ad, Drawable background, String tag, ContentActionListener listener) {
            // A null target means the ad points at nothing. Then content and the stored item are
            // cleared, and refreshState hides both layers. The stored tag is left as it was.
            ContentBean target = ad.toContentBean();
            if (target != null) {
                bindFlip(target, background, tag, listener);
            } else {
                content = null;
                root.setTag(R.id.flip_layout, null);
                refreshState();
            }
        }

        /**
         * Shows or hides the flip side as the card state of CardManager says, for the content and
         * list tag last bound to this card view (kept on the view, so any holder of it can do this).
         */
        public void refreshState() {
            // A view that has never been bound has neither tag. With a null item both layers hide,
            // and the tag is not used.
            ContentBean item = (ContentBean) root.getTag(R.id.flip_layout);
            String tag = (String) root.getTag(R.id.flip_layout_2);
            if (item == null) {
                flipLayout.setVisibility(View.GONE);
                flipLayout2.setVisibility(View.GONE);
                return;
            }
            // CardManager is asked by content id together with the list tag.
            long id = item.getId();
            CardManager cards = CardManager.getInstance();
            // A card just turned fades in, a turned card shows at once, a card just closed fades
            // out; any other card shows its front.
            if (cards.isFreshCardMismatch(id, tag)) {
                // Alpha starts at 0 so the 200 ms fade runs from clear to opaque.
                flipLayout.setAlpha(0f);
                flipLayout.setVisibility(View.VISIBLE);
                flipLayout.animate().setDuration(200).alpha(1f).start();
                flipLayout2.setVisibility(View.VISIBLE);
            } else if (cards.isCardMismatch(id, tag)) {
                // Alpha is set back to 1, since a view reused after a fade-out may still be partly
                // clear.
                flipLayout.setAlpha(1f);
                flipLayout.setVisibility(View.VISIBLE);
                flipLayout2.setVisibility(View.VISIBLE);
            } else if (cards.isCardFresh(id, tag)) {
                flipLayout.setAlpha(1f);
                flipLayout.setVisibility(View.VISIBLE);
                // HideViewRunnable2 runs with this holder when the fade ends. The second layer is
                // hidden at once, so it takes no play taps during the fade.
                flipLayout.animate().setDuration(200).alpha(0f).withEndAction(new HideViewRunnable2(this)).start();
                flipLayout2.setVisibility(View.GONE);
            } else {
                flipLayout.setVisibility(View.GONE);
                flipLayout2.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the unread mark while the voice is not yet listened to, where unread marks are
         * shown at all.
         */
        public void bindVoiceTrace(ContentBean item) {
            // The mark needs both flags; when hidden it stays INVISIBLE and keeps its space.
            unreadLogo.setVisibility(item.showUnRead() && item.isUnRead() ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * As bind; vip tells whether the user is a VIP, for whom locked items show no lock.
         */
        public void bindContent(ContentBean item, String tag, ContentActionListener listener,
                                BaseRequestOptions<?> options, boolean vip) {
            bind(item, tag, listener, options);
            // bind runs first and never touches lockLogo. So only this method sets the lock, and
            // callers of plain bind leave whatever lock state the recycled view had.
            lockLogo.setVisibility(item.showLock() && !vip ? View.VISIBLE : View.GONE);
        }

        public void hideUnread() {
            // GONE, unlike the INVISIBLE of bindVoiceTrace, also frees the mark's space.
            unreadLogo.setVisibility(View.GONE);
        }
    }
}
