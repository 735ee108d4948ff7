/*
 * Binds ContentBean items into cards from recent_item, each with a cover side and an overlay
 * "flip" panel. Binding first fills the cover side. It then fills the flip side with the type,
 * artist avatar, description and action buttons. Finally it shows, hides or animates the flip
 * panel according to CardManager's state for the item's id and sourceTag. Every click listener is
 * built per bind and captures the bean, listener and tag current at that moment.
 */
package app.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.fm.R;

import app.common.state.CardManager;
import app.util.AppHelpers;
import app.image.c;

import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class RecentContentAdapter extends RecyclerView.Adapter {

    public final List<ContentBean> contents;
    public final e.e.a.r.a<?> glideOptions;
    public final int cornerRadius;
    public final ContentActionListener listener;
    public String sourceTag;

    public RecentContentAdapter(List<ContentBean> contents, ContentActionListener listener) {
        this.contents = contents;
        this.listener = listener;
        // cornerRadius equals the card_corner dimension itself, so the gradient and glideOptions
        // use the same radius.
        int corner = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner);
        cornerRadius = corner;
        glideOptions = new e.e.a.r.g().C(new CenterCrop(), new e.e.a.n.x.c.y_2(corner));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecentContentHolder viewHolder = (RecentContentHolder) holder;
        viewHolder.bean = contents.get(position);
        String title = viewHolder.bean.getTypeName();
        viewHolder.typeTitleView.setText(title);
        // INVISIBLE keeps the type title's space in the layout when there is no type name.
        viewHolder.typeTitleView.setVisibility(TextUtils.isEmpty(title) ? View.INVISIBLE : View.VISIBLE);
        viewHolder.numberView.setText(viewHolder.bean.getPlayerTitle());
        // One gradient built from the bean's cover colors serves as the cover chain's drawable and
        // as the flip layout's background.
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TL_BR, viewHolder.bean.getCoverColors());
        background.setCornerRadius(cornerRadius);
        c.f(viewHolder.itemView)
                .l(viewHolder.bean.getCover())
                .r(background)
                .W(MyAppGlideModule.TRANSITION_OPTIONS)
                .a(glideOptions)
                .L(viewHolder.coverView);
        // Card taps go to VoiceClickListener with the holder; the flip panel buttons below get
        // their own listeners.
        viewHolder.itemView.setOnClickListener(new VoiceClickListener(this, viewHolder));

        ContentBean bean = viewHolder.bean;
        // These locals capture sourceTag and the listener now, so a later change to either reaches
        // these handlers only after a rebind.
        String tag = sourceTag;
        ContentActionListener listener = this.listener;
        viewHolder.flipLayout.setBackground(background);
        String type = bean.getTypeName();
        if (!TextUtils.isEmpty(type)) {
            viewHolder.flipTypeView.setText(type);
            viewHolder.flipTypeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.flipTypeView.setVisibility(View.INVISIBLE);
        }
        c.f(viewHolder.flipAvatarView).l(bean.getArtistAvatar()).L(viewHolder.flipAvatarView);
        String description = bean.getDescription();
        if (!TextUtils.isEmpty(description)) {
            viewHolder.flipDescView.setText(description);
        } else {
            // An empty description falls back to the player title, so text from an earlier bind
            // never remains.
            viewHolder.flipDescView.setText(bean.getPlayerTitle());
        }
        viewHolder.flipPlayView.setOnClickListener(new ContentBeanClickListener(viewHolder, listener, bean, tag));
        viewHolder.flipLayout2.setOnClickListener(new ContentPlayClickListener(viewHolder, listener, bean, tag));
        // Enqueue and more actions are bound only for voice content; otherwise those views'
        // listeners are cleared.
        if (bean.voiceContent != null) {
            viewHolder.flipEnqueueView.setOnClickListener(new VoiceClickListener4(listener, bean, tag));
            viewHolder.flipMoreView.setOnClickListener(new VoiceActionClickListener(listener, bean, tag));
        } else {
            // Clearing matters because a recycled holder may still carry voice listeners from an
            // earlier bean.
            viewHolder.flipEnqueueView.setOnClickListener(null);
            viewHolder.flipMoreView.setOnClickListener(null);
        }

        long id = bean.getId();
        // The checks run in order and the first match wins. A fresh mismatch fades the panel in
        // from alpha 0 over 200 ms, and a plain mismatch shows it at once. A fresh card starts at
        // full alpha, fades out over 200 ms and then runs HideViewTask. Any other state hides both
        // layouts. flipLayout2 is visible in the first two cases and gone in the others.
        if (CardManager.getInstance().isFreshCardMismatch(id, tag)) {
            // Alpha is set in each visible branch because a recycled holder can keep the alpha
            // left by an earlier fade.
            viewHolder.flipLayout.setAlpha(0);
            viewHolder.flipLayout.setVisibility(View.VISIBLE);
            viewHolder.flipLayout.animate().setDuration(200).alpha(1f).start();
            viewHolder.flipLayout2.setVisibility(View.VISIBLE);
        } else if (CardManager.getInstance().isCardMismatch(id, tag)) {
            viewHolder.flipLayout.setAlpha(1);
            viewHolder.flipLayout.setVisibility(View.VISIBLE);
            viewHolder.flipLayout2.setVisibility(View.VISIBLE);
        } else if (CardManager.getInstance().isCardFresh(id, tag)) {
            viewHolder.flipLayout.setAlpha(1f);
            viewHolder.flipLayout.setVisibility(View.VISIBLE);
            viewHolder.flipLayout.animate().setDuration(200).alpha(0).withEndAction(new HideViewTask(viewHolder)).start();
            viewHolder.flipLayout2.setVisibility(View.GONE);
        } else {
            viewHolder.flipLayout.setVisibility(View.GONE);
            viewHolder.flipLayout2.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateLayout(parent, R.layout.recent_item, parent, false);
        return new RecentContentHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        RecentContentHolder viewHolder = (RecentContentHolder) holder;
        // requestLayout is posted, so it runs in a later main-looper message after the attach
        // instead of during it.
        viewHolder.numberView.post(viewHolder.numberView::requestLayout);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        RecentContentHolder viewHolder = ((RecentContentHolder) holder);
        // Runs the c cleanup for the cover using the recycled item view.
        c.f(viewHolder.itemView).g(viewHolder.coverView);
    }

    public static class RecentContentHolder extends RecyclerView.ViewHolder {

        public ContentBean bean;
        public final View itemView;
        public final TextView typeTitleView;
        public final TextView numberView;
        public final ImageView coverView;

        /**
         * Only flipLayout is faded; flipLayout2 only switches between VISIBLE and GONE.
         */
        public final View flipLayout;
        public final View flipLayout2;
        public final TextView flipTypeView;
        public final ImageView flipPlayView;
        public final TextView flipDescView;
        public final ImageView flipAvatarView;

        public final ImageView flipEnqueueView;

        public final ImageView flipCloseView;
        public final ImageView flipMoreView;

        public RecentContentHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            typeTitleView = itemView.findViewById(R.id.type_title);
            numberView = itemView.findViewById(R.id.item_number);
            coverView = itemView.findViewById(R.id.cover);
            flipLayout = itemView.findViewById(R.id.flip_layout);
            flipLayout2 = itemView.findViewById(R.id.flip_layout_2);
            flipTypeView = itemView.findViewById(R.id.flip_type);
            flipPlayView = itemView.findViewById(R.id.flip_play);
            flipDescView = itemView.findViewById(R.id.flip_description);
            flipAvatarView = itemView.findViewById(R.id.flip_reader_avatar);

            flipEnqueueView = itemView.findViewById(R.id.flip_enqueue);

            flipCloseView = itemView.findViewById(R.id.flip_close);
            flipMoreView = itemView.findViewById(R.id.flip_more);
        }
    }
}
