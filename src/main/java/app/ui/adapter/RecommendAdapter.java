/*
 * Binds ContentBean recommendations to cover cards, each with a type label, a title, a rounded
 * cover, and a flip overlay with play, enqueue, more and description controls. A tap on the card
 * reaches RecommendClickListener with the flag false, while the overlay's play controls call
 * onContentClick with true. Each bind asks CardManager, using the item id and currentKey, whether
 * the overlay is shown, faded in or faded out. In scroll-cut mode rows use another layout and a
 * holder that resizes cards so the next one peeks in at the screen edge.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.common.state.CardManager;
import app.common.state.RestrictRepository;
import app.util.UiUtils;
import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.fm.R;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {
    public final int cornerRadius;
    /**
     * The keyword sent with click and overlay callbacks. RecommendClickListener reads it at tap
     * time, while bindFlip captures it at bind time, so set it before notifying changes.
     */
    public String currentKey;
    public final BaseRequestOptions<?> glideOptions;
    public final List<ContentBean> items;
    public final ContentActionListener listener;

    public RecommendAdapter(List<ContentBean> items, ContentActionListener listener) {
        this.items = items;
        this.listener = listener;
        int cornerRadius2 = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner);
        // The placeholder radius, equal to the radius RoundedCorners applies to the loaded cover.
        this.cornerRadius = cornerRadius2 + 0;
        // Built once and applied to every cover. It centre-crops first and then rounds the
        // corners, so it is the cropped image that gets rounded.
        this.glideOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(cornerRadius2));
    }

    /**
     * items is the list given to the constructor and is cleared in place, so the caller sees the
     * change. items2 must be a different list, because clearing first would empty it before the
     * copy. Null or empty input leaves the adapter empty.
     */
    public void replaceItems(List<ContentBean> items2) {
        this.items.clear();
        if (items2 != null && !items2.isEmpty()) {
            this.items.addAll(items2);
        }
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<ContentBean> list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder holder2 = (RecommendViewHolder) holder;
        holder2.item = this.items.get(position);
        String type = holder2.item.getTypeName();
        holder2.typeView.setText(type);
        // INVISIBLE rather than GONE keeps the label's space, so cards with and without a type
        // keep the same layout.
        holder2.typeView.setVisibility(TextUtils.isEmpty(type) ? View.INVISIBLE : View.VISIBLE);
        holder2.numberView.setText(holder2.item.getPlayerTitle());
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, holder2.item.getCoverColors());
        drawable.setCornerRadius((float) this.cornerRadius);
        // The gradient shows until Glide delivers the cover, which glideOptions then crops and
        // rounds.
        Glide.with(holder2.itemView).load(holder2.item.getCover()).placeholder(drawable)
                .transition(MyAppGlideModule.DEFAULT_TRANSITION).apply(this.glideOptions).into(holder2.coverView);

        holder2.itemView.setOnClickListener(new RecommendClickListener(this, holder2));
        holder2.bindFlip(holder2.item, drawable, this.currentKey, this.listener);
    }

    @NonNull
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout and the holder type must follow the same flag, because the cut holder resizes
        // the root view it receives.
        View area = LayoutInflater.from(parent.getContext()).inflate(RestrictRepository.getInstance().isScrollCut() ? R.layout.recommend_item_cut:R.layout.recommend_item, parent, false);
        return RestrictRepository.getInstance().isScrollCut() ? new CutRecommendViewHolder(area) : new RecommendViewHolder(area);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Both holder types extend RecommendViewHolder, so the cast holds for every row. Posting
        // the layout request delays it until after the attach callback returns.
        TextView view = ((RecommendViewHolder) holder).numberView;
        view.post(view::requestLayout);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        RecommendViewHolder holder2 = (RecommendViewHolder) holder;
        // Cancels the pending cover load for a row being recycled, so a late image cannot show on
        // a reused card.
        Glide.with(holder2.itemView).clear(holder2.coverView);
    }


    /**
     * The static sizes are computed once, when the class loads, from App.instance, so App.instance
     * must be set by then. Example: with screenWidth 1200, itemWidth 342 and spacing 48,
     * columnsRatio is 1200/390 ≈ 3.08 and columnsFloor is 3. remainingRatio is then (1200 − 48 −
     * 1170)/342 ≈ −0.05, which is outside the range, so rows are resized.
     */
    public static class CutRecommendViewHolder extends RecommendViewHolder{
        public static final int screenWidth = UiUtils.getScreenSize(App.instance).x;
        public static final int itemWidth = UiUtils.dpToPx(App.instance, 114.0f);
        public static final int spacing = UiUtils.dpToPx(App.instance, 16.0f);
        public static final float columnsRatio = screenWidth * 1.0f / (itemWidth + spacing);
        public static final int columnsFloor = (int)columnsRatio;
        public static final float remainingRatio = (screenWidth - spacing - columnsFloor * (itemWidth+spacing)) * 1.0f / itemWidth;
        public static final int roundedColumns = Math.round(columnsRatio);
        /**
         * Fits roundedColumns items plus 0.2 of another, with roundedColumns+1 gaps. In the
         * example above, (1200 − 4·48)/3.2 = 315, and 3·(315+48)+48 = 1137 leaves 63 pixels, which
         * is 0.2 of an item.
         */
        public static final int cutItemWidth = (int)((screenWidth - (roundedColumns+1)*spacing) / (roundedColumns+0.2f));
        public CutRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            // 屏幕边缘露出的比例不在 0.1~0.9 之间时，调整条目宽度使下一项露出一部分
            if(remainingRatio >= 0.1f && remainingRatio <= 0.9f) return;
            // Inflating with the parent and attachToRoot false gives the root layout params, so
            // they are non-null here. Only the width is replaced; the height is kept.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = cutItemWidth;
            itemView.setLayoutParams(params);
        }
    }

    /**
     * Holds every view the card and its flip overlay need, each looked up once at creation. item
     * is replaced on every bind.
     */
    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        public final TextView typeView;
        public final TextView numberView;
        public final ImageView coverView;
        public final View itemView;
        public ContentBean item;
        public final View flipLayout;
        public final View flipLayoutTwo;
        public final TextView flipTypeView;
        public final ImageView flipPlayButton;
        public final TextView flipDescriptionView;
        public final ImageView flipEnqueueButton;
        public final ImageView flipAvatarView;
        public final ImageView flipCloseButton;
        public final ImageView flipMoreButton;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.typeView = itemView.findViewById(R.id.type_title);
            this.numberView = itemView.findViewById(R.id.item_number);
            this.coverView = itemView.findViewById(R.id.cover);
            this.flipLayout = itemView.findViewById(R.id.flip_layout);
            this.flipLayoutTwo = itemView.findViewById(R.id.flip_layout_2);
            this.flipTypeView = itemView.findViewById(R.id.flip_type);
            this.flipPlayButton = itemView.findViewById(R.id.flip_play);
            this.flipDescriptionView = itemView.findViewById(R.id.flip_description);
            this.flipAvatarView = itemView.findViewById(R.id.flip_reader_avatar);
            this.flipEnqueueButton = itemView.findViewById(R.id.flip_enqueue);
            this.flipCloseButton = itemView.findViewById(R.id.flip_close);
            this.flipMoreButton = itemView.findViewById(R.id.flip_more);
        }

        /**
         * Every bind resets the overlay's text, avatar, listeners and visibility, since a recycled
         * holder still carries the previous item's state.
         */
        public void bindFlip(ContentBean item, Drawable drawable, final String keyword, final ContentActionListener listener){
            flipLayout.setBackground(drawable);
            String type = item.getTypeName();
            if(!TextUtils.isEmpty(type)) {
                flipTypeView.setText(type);
                flipTypeView.setVisibility(View.VISIBLE);
            }else {
                flipTypeView.setVisibility(View.INVISIBLE);
            }
            Glide.with(flipAvatarView).load(item.getArtistAvatar()).into(flipAvatarView);
            String description = item.getDescription();
            if(!TextUtils.isEmpty(description)){
                flipDescriptionView.setText(description);
            }else {
                flipDescriptionView.setText(item.getPlayerTitle());
            }

            // Play and the second overlay layer both open the item with the flag true. item and
            // keyword are captured at bind time, not read at tap time.
            flipPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onContentClick(item, true, keyword);
                    }
                }
            });

            flipLayoutTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onContentClick(item, true, keyword);
                    }
                }
            });
            // Enqueue and more are only wired for voice content. Other items have their listeners
            // cleared.
            if(item.voiceContent != null){
                flipEnqueueButton.setOnClickListener(new VoiceAltClickListener(listener, item, keyword));
                flipMoreButton.setOnClickListener(new VoiceActionClickListener(listener, item, keyword));
            }else {
                flipEnqueueButton.setOnClickListener(null);
                flipMoreButton.setOnClickListener(null);
            }
            // The checks run in this order, and the first that returns true decides the state.
            // Each showing branch sets alpha first, because a recycled overlay may still be at 0
            // from an earlier fade.
            long contentId = item.getId();
            if(CardManager.getInstance().isFreshCardMismatch(contentId, keyword)){
                // Starts transparent and fades to opaque over 200 ms, while the second layer
                // appears at once.
                flipLayout.setAlpha(0f);
                flipLayout.setVisibility(View.VISIBLE);
                flipLayout.animate().setDuration(200).alpha(1f).start();
                flipLayoutTwo.setVisibility(View.VISIBLE);
            }else if(CardManager.getInstance().isCardMismatch(contentId, keyword)){
                flipLayout.setAlpha(1f);
                flipLayout.setVisibility(View.VISIBLE);
                flipLayoutTwo.setVisibility(View.VISIBLE);
            }else if(CardManager.getInstance().isCardFresh(contentId, keyword)){
                flipLayout.setAlpha(1f);
                flipLayout.setVisibility(View.VISIBLE);
                // Fades out over 200 ms while the second layer is hidden at once. HideViewRunnable
                // runs when the fade ends.
                flipLayout.animate().setDuration(200).alpha(0f).withEndAction(new HideViewRunnable(this)).start();
                flipLayoutTwo.setVisibility(View.GONE);
            }else{
                // No check matched, so both layers are hidden without animation.
                flipLayout.setVisibility(View.GONE);
                flipLayoutTwo.setVisibility(View.GONE);
            }
        }
    }
}
