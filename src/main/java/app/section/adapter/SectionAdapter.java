/*
 * Feeds an outer vertical RecyclerView whose rows are, in order, an optional tips header, an
 * optional ad card, an optional VIP ad image, an optional consult banner, and then one row per
 * NodeBean, each node row holding its own horizontal content list. AdCallback events replace the
 * matching field and refresh the list, so getItemCount, getItemViewType and onBindViewHolder all
 * derive positions from the same header, ad, vipAd and banner counts and must stay in step. Node
 * rows hand their horizontal scroll position to one shared ScrollStateCache keyed by outer
 * position.
 */
package app.section.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.RestrictRepository;
import app.common.state.StoryTipsDismisser;
import app.common.state.ThemeStateHolder;
import app.ui.adapter.AdCallback;
import app.ui.adapter.ContentListAdapter;
import app.util.UiUtils;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.ui.section.SectionFragment;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdCallback {
    /**
     * View type ids: ITEM_TYPE_VIP_AD renders the AdBean field ad, and ITEM_TYPE_VIP_AD2 renders
     * the VipAdBean field vipAd.
     */
    private static final int ITEM_TYPE_NODE = 0;
    private static final int ITEM_TYPE_VIP_AD = 1;
    private static final int ITEM_TYPE_VIP_AD2 = 2;
    private static final int ITEM_TYPE_TIPS = 3;
    private static final int ITEM_TYPE_CONSULTBANNER = 4;// VIP咨询横幅

    /**
     * Source for node rows; when it is null or empty, the adapter reports no items at all, which
     * hides the header, ad and banner rows too.
     */
    public List<NodeBean> nodes;
    public final SectionFragment.NodeClickListener sectionListener;
    public final ScrollStateCache scrollCache;
    public final SectionCallback callback;

    /**
     * Only TRUE yields a header row; null and FALSE both count as zero.
     */
    public Boolean showHeader;// 是否显示提示条,null表示初始化值
    public AdBean ad;
    public VipAdBean vipAd;

    public VipAdBean consultBanner;// VIP咨询横幅
    public MusicPlaybackTrack currentMusic;

    @Override
    public void onDataChanged(Object data) {
        // The cast only checks that data is a List; each element is cast to NodeBean when a node
        // row is bound.
        this.nodes = (List<NodeBean>) data;
        notifyDataSetChanged();
    }

    /**
     * Titles are ignored by this adapter.
     */
    @Override
    public void onTitle(String title) {
    }

    @Override
    public void onAd(AdBean ad) {
        this.ad = ad;
        notifyDataSetChanged();
    }

    @Override
    public void onLoginChanged(Boolean showHeader) {
        if (this.showHeader == showHeader) {
            return;
        }
        // The header only ever occupies position 0, so a change adds or removes exactly that row
        // instead of refreshing everything. Example: null to TRUE gives counts 0 then 1 and
        // inserts at 0; null to FALSE stores the value but notifies nothing, since both counts are
        // 0.
        int count = getHeaderCount();
        this.showHeader = showHeader;
        int newcount = getHeaderCount();
        if (newcount < count) {
            notifyItemRemoved(0);
        } else if (newcount > count) {
            notifyItemRangeInserted(0, 1);
        }
    }

    @Override
    public void onVipAdUpdated(VipAdBean vipAd) {
        this.vipAd = vipAd;
        notifyDataSetChanged();
    }

    @Override
    public void onTrackChanged(MusicPlaybackTrack music) {
        // Refreshes only when the track differs by equals; a null current track always refreshes,
        // even when null arrives again.
        if (currentMusic == null || !currentMusic.equals(music)) {
            currentMusic = music;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onVipAd(VipAdBean vipAd) {
        this.consultBanner = vipAd;
        notifyDataSetChanged();
    }

    public final int getHeaderCount() {
        return showHeader != null && showHeader ? 1 : 0;
    }

    public final int getAdCount() {
        return ad == null ? 0 : 1;
    }

    public final int getVipAdCount() {
        return vipAd == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: header shown, ad set, no vipAd, banner set and 3 nodes gives 1 + 1 + 0 + 1 + 3
        // = 6 rows.
        int size = nodes != null ? nodes.size() : 0;
        if (size == 0) {
            return 0;
        }
        return getHeaderCount() + getAdCount() + getVipAdCount() + (consultBanner != null ? 1 : 0) + size;
    }

    @Override
    public int getItemViewType(int position) {
        // Slots are checked in a fixed order, each offset by the counts of the slots before it.
        // With the getItemCount example, 0 is TIPS, 1 is VIP_AD, 2 is CONSULTBANNER (1 + 1 + 0,
        // since vipAd is absent), and 3 to 5 are nodes.
        int headerCount = getHeaderCount();
        if (headerCount > 0 && position == 0) {
            return ITEM_TYPE_TIPS;
        } else if (ad != null && position == headerCount) {
            return ITEM_TYPE_VIP_AD;
        } else if (vipAd != null && position == headerCount + getAdCount()) {
            return ITEM_TYPE_VIP_AD2;
        } else if (consultBanner != null && position == headerCount + getAdCount() + getVipAdCount()) {
            return ITEM_TYPE_CONSULTBANNER;
        } else {
            // Everything after the optional slots is a node row; no bounds check is made here.
            return ITEM_TYPE_NODE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM_TYPE_CONSULTBANNER:
                HomeAdapter.BannerHolder bannerHolder = (HomeAdapter.BannerHolder) holder;
                bannerHolder.bean = consultBanner;
                // Loads the banner image with Glide straight into the cover view; the click
                // handler receives both this adapter and the holder.
                Glide.with(bannerHolder.cover).load(bannerHolder.bean.img).into(bannerHolder.cover);
                bannerHolder.itemView.setOnClickListener(new ConsultBannerClickListener(SectionAdapter.this, bannerHolder));
                break;
            // The delete button acts only when a callback was supplied: it passes Boolean.FALSE to
            // ThemeStateHolder's tipsVisible and runs StoryTipsDismisser.INSTANCE through a chain
            // given AndroidSchedulers.mainThread(). The header row itself stays until showHeader
            // changes through onLoginChanged.
            case ITEM_TYPE_TIPS:
                ((TipsViewHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            ThemeStateHolder.getInstance().tipsVisible.l(Boolean.FALSE);
                            new s.a.s.e.d.a<>(StoryTipsDismisser.INSTANCE).k(s.a.t.a.c_4).f(AndroidSchedulers.mainThread()).h();
                        }
                    }
                });
                break;
            case ITEM_TYPE_VIP_AD2:
                VipAdViewHolder hvipAdHolder = (VipAdViewHolder) holder;
                hvipAdHolder.vipAd = vipAd;
                // Top padding is 16dp when no ad card sits above this image and 4dp when one does.
                hvipAdHolder.itemView.setPadding(hvipAdHolder.itemView.getPaddingLeft(),
                        UiUtils.dpToPx(hvipAdHolder.itemView.getContext(), getAdCount() == 0 ? 16f : 4f),
                        hvipAdHolder.itemView.getPaddingRight(),
                        hvipAdHolder.itemView.getPaddingBottom());

                Glide.with(hvipAdHolder.coverView).load(hvipAdHolder.vipAd.img).transition(e.e.a.b.d()).into(hvipAdHolder.coverView);
                hvipAdHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sectionListener != null) {
                            // Passes false and null as the remaining arguments, whereas the ad
                            // card passes its code.
                            sectionListener.onVipAdClick(hvipAdHolder.vipAd, false, null);
                        }
                    }
                });
                break;
            case ITEM_TYPE_NODE:
                SectionViewHolder lHolder = (SectionViewHolder) holder;
                // Maps the adapter position back to a node index by subtracting every optional
                // slot; for example, position 3 with header, ad and banner present gives index 0.
                lHolder.node = nodes.get(position - getHeaderCount() - getAdCount() - getVipAdCount() - (consultBanner != null ? 1 : 0));
                lHolder.numberView.setText(lHolder.node.name);
                lHolder.titleView.setText(com.rich.oauth.R.string.more);
                lHolder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sectionListener != null) {
                            sectionListener.onNodeClick(lHolder.node);
                        }
                    }
                });
                ((app.ui.adapter.SectionAdapter) lHolder.contentList.getAdapter()).sourceTag = lHolder.node.tagCode;
                ((app.ui.adapter.SectionAdapter) lHolder.contentList.getAdapter()).setItems(lHolder.node.contentList);
                // Restores and then tracks this row's horizontal scroll under its outer position,
                // after the inner adapter has received the node's tag code and content. A recycled
                // row therefore reopens at the saved offset for that position, whatever node now
                // sits there.
                scrollCache.bindScrollState(lHolder.contentList, position);
                break;
            case ITEM_TYPE_VIP_AD:
                AdViewHolder aHolder = (AdViewHolder) holder;
                aHolder.ad = ad;
                // Fields such as reader, vipTag, cover and duration come from
                // ContentListAdapter.MediaViewHolder.
                aHolder.itemNumber.setText(aHolder.ad.getTitle());
                ((TextView) aHolder.reader).setText(aHolder.ad.targetSubTitle);
                ((TextView) aHolder.reader).setVisibility(TextUtils.isEmpty(aHolder.ad.targetSubTitle) ? View.GONE : View.VISIBLE);
                // The VIP tag shows only for VIP ads, and only when RestrictRepository does not
                // hide VIP icons.
                aHolder.vipTag.setVisibility(aHolder.ad.isVip() && !RestrictRepository.getInstance().isHideVipIcon()? View.VISIBLE : View.GONE);
                // The new, hot, unread and duration views use INVISIBLE rather than GONE, so they
                // keep their space; only the subtitle collapses with GONE.
                aHolder.newTag.setVisibility(aHolder.ad.isNew() ? View.VISIBLE : View.INVISIBLE);
                aHolder.hotTag.setVisibility(aHolder.ad.isHot() ? View.VISIBLE : View.INVISIBLE);
                aHolder.unreadLogo.setVisibility(aHolder.ad.showUnRead() ? View.VISIBLE : View.INVISIBLE);
                String duration = aHolder.ad.getDuration();
                if (!TextUtils.isEmpty(duration)) {
                    aHolder.duration.setText(duration);
                    aHolder.duration.setVisibility(View.VISIBLE);
                } else {
                    aHolder.duration.setVisibility(View.INVISIBLE);
                }

                // The gradient built from the ad's cover colours is both Glide's placeholder and
                // an argument to bindAd.
                GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TL_BR, aHolder.ad.getCoverColors());
                aHolder.coverBar.setBackgroundColor(aHolder.ad.getBarColor());
                Glide.with(aHolder.cover).load(aHolder.ad.img).placeholder(background)
                        .transition(MyAppGlideModule.defaultOptions)
                        .into(aHolder.cover);
                aHolder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sectionListener != null) {
                            sectionListener.onAdClick(aHolder.ad, false, aHolder.ad.code);
                        }
                    }
                });
                aHolder.bindAd(aHolder.ad, background, aHolder.ad.code, sectionListener);
                // Runs last, after unreadLogo visibility was set from showUnRead above.
                aHolder.hideUnread();
                break;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type gets its own layout; any type not listed, including ITEM_TYPE_NODE, falls
        // through to a section row.
        if (viewType == ITEM_TYPE_VIP_AD) {
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_wrap, parent, false));
        } else if (viewType == ITEM_TYPE_VIP_AD2) {
            return new VipAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_ad_item_wrap, parent, false));
        } else if (viewType == ITEM_TYPE_TIPS) {
            return new TipsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tips_item, parent, false));
        } else if (viewType == ITEM_TYPE_CONSULTBANNER) {
            return new HomeAdapter.BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_vipconsult_banner, parent, false));
        } else {
            return new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_section, parent, false));
        }
    }

    /**
     * An inner class rather than a static one, so its constructor can hand the outer
     * sectionListener to the nested adapter.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView numberView;
        public final TextView titleView;
        public final RecyclerView contentList;
        public NodeBean node;

        public SectionViewHolder(View view) {
            super(view);
            itemView = view;
            numberView = view.findViewById(R.id.item_number);
            titleView = view.findViewById(com.rich.oauth.R.id.content);
            contentList = view.findViewById(R.id.rv_horizontal);
            // Each section row owns a horizontal list and an inner adapter that starts empty;
            // onBindViewHolder later casts getAdapter back to app.ui.adapter.SectionAdapter to
            // fill it with the node's content.
            contentList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            contentList.setAdapter(new app.ui.adapter.SectionAdapter(new ArrayList<ContentBean>(), sectionListener, 0));
        }

        @Override
        public String toString() {
            return super.toString() + " '" + titleView.getText() + "'";
        }
    }

    /**
     * Adds only the bound AdBean to the inherited media row views; toString reads the reader view
     * as a TextView.
     */
    public static class AdViewHolder extends ContentListAdapter.MediaViewHolder {
        public AdBean ad;

        public AdViewHolder(View view) {
            super(view);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + ((TextView) reader).getText() + "'";
        }
    }

    public static class VipAdViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView coverView;
        public VipAdBean vipAd;

        public VipAdViewHolder(View view) {
            super(view);
            itemView = view;
            coverView = view.findViewById(R.id.cover);
        }
    }

    public static class TipsViewHolder extends RecyclerView.ViewHolder {
        public final ImageView deleteButton;

        public TipsViewHolder(View view) {
            super(view);
            deleteButton = view.findViewById(R.id.delete);
        }
    }

    public SectionAdapter(List<NodeBean> items, SectionFragment.NodeClickListener listener, SectionCallback callback) {
        nodes = items;
        sectionListener = listener;

        // Rounds the horizontal item margin up to whole pixels; ScrollStateCache subtracts it when
        // restoring offsets.
        int marginHorizontal = (int) Math.ceil(App.instance.getResources().getDimension(R.dimen.section_item_margin_horizontal));
        scrollCache = new ScrollStateCache(marginHorizontal);
        this.callback = callback;
    }

    /**
     * Carries no methods; the adapter only checks whether one was supplied, in the tips click
     * handler.
     */
    public interface SectionCallback {
    }
}
