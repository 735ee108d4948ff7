/*
 * Binds one ad card view to the AdBean it observes. A null bean hides the card. A non-null bean
 * fills the title, subtitle, cover, tags and duration, then attaches a click listener and hands
 * the view to a MediaViewHolder for ad binding and state refresh. Child views are looked up again
 * on each change, and the fragment supplies the context for the image-loading chain.
 */
package app.home.bind;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.home.HomeFragment;

import app.common.state.RestrictRepository;
import app.ui.adapter.ContentListAdapter;

import app.image.c;
import androidx.lifecycle.Observer;

public class AdCardBinder implements Observer<AdBean> {
    public final View view;
    public final HomeFragment fragment;

    public AdCardBinder(HomeFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onChanged(AdBean bean) {
        HomeFragment fragment = this.fragment;
        View itemView = this.view;
        // Visibility is set before the null check, so a null bean collapses the whole card with
        // GONE and every later step is skipped.
        itemView.setVisibility(bean != null ? View.VISIBLE : View.GONE);
        TextView title = itemView.findViewById(R.id.item_number);
        TextView sub = itemView.findViewById(R.id.reader);

        ImageView cover = itemView.findViewById(R.id.cover);
        View coverBar = itemView.findViewById(R.id.cover_bar);
        TextView duration = itemView.findViewById(R.id.duration);

        View vipTag = itemView.findViewById(R.id.vip_tag);
        View newTag = itemView.findViewById(R.id.new_tag);
        View hotTag = itemView.findViewById(R.id.hot_tag);
        View unreadLogo = itemView.findViewById(R.id.unread_logo);
        if(bean != null) {
            title.setText(bean.getTitle());
            sub.setText(bean.targetSubTitle);
            // TextUtils.isEmpty treats null and "" alike, so a missing subtitle is removed from
            // the layout rather than left as blank space.
            sub.setVisibility(TextUtils.isEmpty(bean.targetSubTitle) ? View.GONE : View.VISIBLE);

            // The same gradient, built from the bean's cover colors running top-left to
            // bottom-right, goes into the cover image chain and later into bindAd.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, bean.getCoverColors());
            coverBar.setBackgroundColor(bean.getBarColor());
            ((e.e.a.i) c.c(fragment.getContext())
                    .g(fragment)
                    .l(bean.img)
                    .r(drawable))
                    .W(MyAppGlideModule.imageOptions)
                    .L(cover);

            // These three tags use INVISIBLE rather than GONE, so they keep their space when
            // hidden and the layout does not shift from card to card.
            newTag.setVisibility(bean.isNew() ? View.VISIBLE : View.INVISIBLE);
            hotTag.setVisibility(bean.isHot() ? View.VISIBLE : View.INVISIBLE);
            unreadLogo.setVisibility(bean.showUnRead() ? View.VISIBLE : View.INVISIBLE);
            // The VIP tag shows only when the bean is VIP and the restriction state does not hide
            // VIP, and it collapses with GONE otherwise.
            vipTag.setVisibility(bean.isVip() && !RestrictRepository.getInstance().isVipHidden() ? View.VISIBLE : View.GONE);
            String dur = bean.getDuration();
            if (!TextUtils.isEmpty(dur)) {
                duration.setText(dur);
                duration.setVisibility(View.VISIBLE);
            } else {
                duration.setVisibility(View.INVISIBLE);
            }

            itemView.setOnClickListener(new BannerClickListener(fragment, bean));
            // Two separate MediaViewHolder instances wrap the same view: the first binds the ad
            // with its code and gradient, the second refreshes its state.
            new ContentListAdapter.MediaViewHolder(itemView).bindAd(bean, drawable, bean.code, fragment);
            new ContentListAdapter.MediaViewHolder(itemView).refreshState();
        }
    }
}
