/*
 * Builds the home screen list. A header row at position 0 holds several horizontal lists; an
 * optional top ad row and an optional consult banner follow; then each section node gets one row.
 * getItemCount and getItemViewType map positions to rows, and onBindViewHolder uses the same
 * offsets to index items. The ad, track, login and data callbacks replace stored state and rebind
 * everything, because adding or removing an ad row shifts every later position. When a header
 * holder is created with a callback, its inner adapters are wired to the fragment's view model
 * through LiveData observers.
 */
package app.section.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.FlagStore;
import app.common.state.RestrictRepository;
import app.home.bind.ActivityAdBinder;
import app.home.bind.AdCardBinder;
import app.home.bind.ArticleListClickListener;
import app.home.bind.HomeListObserver;
import app.home.bind.HomeTitleObserver;
import app.home.bind.ListAdapterObserver;
import app.home.bind.ListAdapterRefresher;
import app.home.bind.SectionAdapterRefresher;
import app.home.bind.SectionVisibilityObserver;
import app.home.bind.ShelfBinder;
import app.image.ImageLoader;
import app.image.ImageOptions;
import app.ui.adapter.AdBannerAdapter;
import app.ui.adapter.AdCallback;
import app.ui.adapter.AdBinder;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.MasterAdapter;
import app.ui.adapter.FlowItemAdapter;
import app.ui.adapter.RecommendAdapter;
import app.ui.adapter.SectionAdapter;
import app.ui.adapter.TopMenuAdapter;
import app.util.AppHelpers;
import app.util.UiUtils;
import app.util2.DeviceUtils;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.home.HomeFragment;
import cn.seltador.ease.ui.section.SectionFragment;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdCallback {
    public final ScrollStateCache bannerSpacing;
    public final HomeCallback homeCallback;
    /**
     * Section nodes, one row each. This is null until data arrives, and while it is null the list
     * is empty, header included. onDataChanged replaces it with the list it is given.
     */
    public List<NodeBean> items;
    public final ScrollStateCache menuSpacing;
    /**
     * Last track seen by onTrackChanged. It is kept only to skip a rebind when the same track is
     * reported again.
     */
    public MusicPlaybackTrack playbackTrack;
    /**
     * May be null, and every click path checks it before use. The section row holders also hand it
     * to each row's inner SectionAdapter.
     */
    public final SectionFragment.NodeClickListener sectionListener;
    /**
     * When non-null, adds the top ad row at position 1, directly after the header.
     */
    public VipAdBean topAdBean;
    /**
     * When non-null, adds the consult banner row right after the header and any top ad.
     */
    public VipAdBean vipConsultBean;

    /**
     * Empty marker type. onCreateViewHolder casts a non-null callback to HomeFragment, so any
     * callback passed in must be that fragment.
     */
    public interface HomeCallback {
    }

    @Override
    public void onAd(AdBean adBean) {
        // The ad is not stored here; every row is simply rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onTrackChanged(MusicPlaybackTrack musicPlaybackTrack) {
        MusicPlaybackTrack musicPlaybackTrack2 = this.playbackTrack;
        // Rebinds only for a different track. While the stored track is null, any new value, null
        // included, counts as a change and is stored.
        if (musicPlaybackTrack2 == null || !musicPlaybackTrack2.equals(musicPlaybackTrack)) {
            this.playbackTrack = musicPlaybackTrack;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onVipAd(VipAdBean vipAdBean) {
        // Setting or clearing this bean adds or removes a row and shifts every section position by
        // one. A single-item notify would leave later rows misaligned, so the whole list is
        // rebound.
        this.vipConsultBean = vipAdBean;
        notifyDataSetChanged();
    }

    @Override
    public void onVipAdUpdated(VipAdBean vipAdBean) {
        // Same reasoning as onVipAd: the top ad row at position 1 appears or disappears, moving
        // everything below it.
        this.topAdBean = vipAdBean;
        notifyDataSetChanged();
    }

    public HomeAdapter(List<NodeBean> list, SectionFragment.NodeClickListener nodeClickListener, HomeCallback homeCallback) {
        this.items = list;
        this.sectionListener = nodeClickListener;
        this.homeCallback = homeCallback;
        // Both caches take a pixel size rounded up with Math.ceil. This one uses the section
        // horizontal margin dimension; the reader list's cache uses 6dp converted for the app's
        // display.
        this.bannerSpacing = new ScrollStateCache((int) Math.ceil(App.instance.getResources().getDimension(R.dimen.section_item_margin_horizontal)));
        this.menuSpacing = new ScrollStateCache((int) Math.ceil(UiUtils.dpToPx(App.instance, 6.0f)));
    }

    @Override
    public void onDataChanged(Object obj) {
        // Unchecked cast: the list is used as given. A null value makes getItemCount return 0.
        this.items = (List) obj;
        notifyDataSetChanged();
    }

    public final int getTopAdCount() {
        // Either 0 or 1. The position arithmetic adds it as an offset, like getConsultCount below.
        return this.topAdBean == null ? 0 : 1;
    }

    public final int getConsultCount() {
        return this.vipConsultBean == null ? 0 : 1;
    }

    // header, optional top ad, optional consult banner, then one row per section
    @Override
    public int getItemCount() {
        // Without items even the header row is not shown.
        if (this.items == null) {
            return 0;
        }
        // Example: with a top ad, a consult banner and 3 nodes, this gives 1 + 1 + 1 + 3 = 6 rows.
        return getTopAdCount() + 1 + getConsultCount() + this.items.size();
    }

    // 0 section, 1 header, 2 top ad, 3 members-only banner, 4 consult banner
    @Override
    public int getItemViewType(int i) {
        boolean membersOnly;
        // The header is always at position 0, whatever else is set.
        if (i == 0) {
            return 1;
        }
        int viewType = 3;
        if (this.topAdBean != null && i == 1) {
            return 2;
        }
        // Despite its name, this holds the consult banner's position: 2 when a top ad exists, 1
        // without one.
        int topAdCount = getTopAdCount() + 1;
        if (this.vipConsultBean != null && i == topAdCount) {
            return 4;
        }
        int topAdCount2 = (i - 1) - getTopAdCount();
        // Subtracting the header and both optional rows gives the node index. With both ads
        // present, position 3 maps to node 0; with neither, position 1 does.
        int consultCount = topAdCount2 - getConsultCount();
        if (consultCount >= 0) {
            // A node whose tagCode is membershipOnly is drawn as the fixed members-only banner
            // (type 3) in place of a normal section row. Every other node is type 0.
            membersOnly = "membershipOnly".equals(this.items.get(consultCount).tagCode);
        } else {
            membersOnly = false;
        }
        if (!membersOnly) {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The type is recomputed from the position, so each cast below matches the holder that
        // onCreateViewHolder built for that type.
        int itemViewType = getItemViewType(i);
        if (itemViewType == 0) {
            final SectionHolder sectionHolder = (SectionHolder) viewHolder;
            // Uses the same offset arithmetic as getItemViewType, so this node index matches the
            // one that chose type 0.
            int index = (i - 1) - getTopAdCount() - getConsultCount();
            NodeBean nodeBean = sectionHolder.node = this.items.get(index);
            sectionHolder.numberView.setText(nodeBean.name);
            // 8 and 0 are View.GONE and View.VISIBLE, so text nodes hide their title layout.
            sectionHolder.titleLayout.setVisibility(sectionHolder.node.isTxt() ? 8 : 0);
            sectionHolder.contentView.setText(com.rich.oauth.R.string.more);
            // The listener reads sectionHolder.node at click time, not at bind time. A recycled
            // holder therefore reports the node it was last bound to.
            sectionHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SectionFragment.NodeClickListener nodeClickListener = HomeAdapter.this.sectionListener;
                    if (nodeClickListener != null) {
                        nodeClickListener.onNodeClick(sectionHolder.node);
                    }
                }
            });
            ((SectionAdapter) sectionHolder.horizontalList.getAdapter()).sourceTag = sectionHolder.node.tagCode;
            ((SectionAdapter) sectionHolder.horizontalList.getAdapter()).setItems(sectionHolder.node.contentList);
            // Section rows use their own adapter position as the scroll state key.
            this.bannerSpacing.bindScrollState(sectionHolder.horizontalList, i);
        } else if (itemViewType != 1) {
            if (itemViewType != 2) {
                if (itemViewType != 3) {
                    if (itemViewType == 4) {
                        BannerHolder bannerHolder = (BannerHolder) viewHolder;
                        VipAdBean vipAdBean = this.vipConsultBean;
                        // The bean is stored on the holder because BannerAdClickListener reads it
                        // from there when clicked.
                        bannerHolder.bean = vipAdBean;
                        ImageLoader.with(bannerHolder.cover).loadUrl(vipAdBean.img).into(bannerHolder.cover);
                        // A new listener is created on each bind. It captures the holder, not the
                        // bean, so a rebind with a new ad needs no new listener.
                        bannerHolder.itemView.setOnClickListener(new BannerAdClickListener(this, bannerHolder));
                    }
                } else {
                    BannerHolder bannerHolder2 = (BannerHolder) viewHolder;
                    // Members-only rows show a bundled image instead of node data and open the
                    // VellaLor screen through the shared listener. This branch does not set the
                    // holder's bean.
                    ImageLoader.with(bannerHolder2.cover).loadResource(R.drawable.pic_banner_hyjs).into(bannerHolder2.cover);
                    bannerHolder2.itemView.setOnClickListener(VellaLorClickListener.INSTANCE);
                }
            } else {
                final BannerHolder bannerHolder3 = (BannerHolder) viewHolder;
                VipAdBean vipAdBean2 = this.topAdBean;
                bannerHolder3.bean = vipAdBean2;
                // Only the top ad is center-cropped; the consult banner loads its image without
                // extra options.
                ImageLoader.with(bannerHolder3.cover).loadUrl(vipAdBean2.img).apply(ImageOptions.withCenterCrop()).into(bannerHolder3.cover);
                bannerHolder3.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContentActionListener contentActionListener = HomeAdapter.this.sectionListener;
                        if (contentActionListener != null) {
                            contentActionListener.onVipAdClick(bannerHolder3.bean, false, null);
                        }
                    }
                });
            }
        } else {
            HomeAdHolder homeAdHolder = (HomeAdHolder) viewHolder;
            Optional ofNullable = Optional.ofNullable(homeAdHolder.bannerList.getAdapter());
            AdapterNotifyConsumer adapterNotifyConsumer = AdapterNotifyConsumer.INSTANCE;
            // Each inner list that has an adapter is told to rebind, and the Optional skips a list
            // without one. Five lists are refreshed this way; the top menu list is not among them.
            ofNullable.ifPresent(adapterNotifyConsumer);
            Optional.ofNullable(homeAdHolder.newestList.getAdapter()).ifPresent(adapterNotifyConsumer);
            Optional.ofNullable(homeAdHolder.recommendList.getAdapter()).ifPresent(adapterNotifyConsumer);
            Optional.ofNullable(homeAdHolder.recentList.getAdapter()).ifPresent(adapterNotifyConsumer);
            Optional.ofNullable(homeAdHolder.readerList.getAdapter()).ifPresent(adapterNotifyConsumer);
            // separate keys for each horizontal list of the header
            this.bannerSpacing.bindScrollState(homeAdHolder.bannerList, i + 1073741823);
            // The header is always at position 0, so these keys run from 1073741823 to 1073741827.
            // That keeps them apart from one another and from the small position keys of section
            // rows.
            this.bannerSpacing.bindScrollState(homeAdHolder.newestList, i + 1073741824);
            this.bannerSpacing.bindScrollState(homeAdHolder.recommendList, i + 1073741825);
            this.bannerSpacing.bindScrollState(homeAdHolder.recentList, i + 1073741826);
            // The reader list uses the 6dp cache, while the other four header lists share the
            // section margin cache.
            this.menuSpacing.bindScrollState(homeAdHolder.readerList, i + 1073741827);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder sectionHolder;
        if (i == 1) {
            // The recommend-above layout is chosen only when a restriction value exists and its
            // isRecommendAbove is true. With no value yet, the plain header layout is used.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(((Boolean) Optional.ofNullable((Restrict) RestrictRepository.getInstance().restrict.getValue()).map(Restrict::isRecommendAbove).orElse(Boolean.FALSE)).booleanValue() ? R.layout.home_ad_above : R.layout.home_ad, viewGroup, false);
            HomeAdHolder homeAdHolder = new HomeAdHolder(inflate);
            sectionHolder = homeAdHolder;
            // Without a callback the header is still inflated, but none of its inner lists gets an
            // adapter or data.
            if (this.homeCallback != null) {
                View view = homeAdHolder.itemView;
                // This cast throws ClassCastException unless the callback is a HomeFragment.
                HomeFragment homeFragment = (HomeFragment) this.homeCallback;
                Objects.requireNonNull(homeFragment);
                if (view != null) {
                    View findViewById = view.findViewById(R.id.top_ad);
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.banner_list);
                    RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.top_menu_list);
                    RecyclerView recyclerView3 = (RecyclerView) view.findViewById(R.id.newest_list);
                    View findViewById2 = view.findViewById(R.id.activity_layout);
                    View findViewById3 = view.findViewById(R.id.article_layout);
                    View findViewById4 = view.findViewById(R.id.recommend_layout);
                    TextView textView = (TextView) view.findViewById(R.id.recommend_title);
                    RecyclerView recyclerView4 = (RecyclerView) view.findViewById(R.id.recommend_list);
                    View findViewById5 = view.findViewById(R.id.recent_layout);
                    RecyclerView recyclerView5 = (RecyclerView) view.findViewById(R.id.recent_list);
                    RecyclerView recyclerView6 = (RecyclerView) view.findViewById(R.id.reader_list);
                    TextView textView2 = (TextView) view.findViewById(R.id.reader_list_label);
                    View findViewById6 = view.findViewById(R.id.reader_list_layout);
                    ImageView imageView = (ImageView) findViewById2.findViewById(R.id.cover);
                    ImageView imageView2 = (ImageView) findViewById3.findViewById(R.id.cover);
                    // The article entry is made visible and clickable only when the restriction
                    // allows articles. Otherwise its visibility stays as inflated.
                    if (((Boolean) Optional.ofNullable((Restrict) RestrictRepository.getInstance().restrict.getValue()).map(Restrict::isArticle).orElse(Boolean.FALSE)).booleanValue()) {
                        findViewById3.setVisibility(0);
                        ImageLoader.fromContext(homeFragment.getContext()).forFragment(homeFragment).loadResource(R.drawable.pic_banner_smsc).into(imageView2);
                        imageView2.setOnClickListener(new ArticleListClickListener(homeFragment));
                    }
                    // Observers are tied to the fragment's view lifecycle owner, so LiveData stops
                    // delivering to them once that view is destroyed.
                    FlagStore.getInstance().flagData.observe(homeFragment.getViewLifecycleOwner(), new HomeTitleObserver(textView));
                    if (RestrictRepository.getInstance().isRecentMaster()) {
                        textView2.setText("你听过的声音");
                    }
                    // Each inner adapter starts empty. Its tag or key is the fragment's class tag
                    // plus a fixed suffix, and the observers registered below fill it from the
                    // view model.
                    final AdBannerAdapter adBannerAdapter = new AdBannerAdapter(new ArrayList(), homeFragment);
                    adBannerAdapter.sourceTag = DeviceUtils.getClassTag(homeFragment) + "home_banners";
                    recyclerView.setAdapter(adBannerAdapter);
                    final TopMenuAdapter topMenuAdapter = new TopMenuAdapter(new ArrayList(), homeFragment);
                    topMenuAdapter.currentKey = DeviceUtils.getClassTag(homeFragment) + "home_top_menu";
                    recyclerView2.setAdapter(topMenuAdapter);
                    final FlowItemAdapter newestAdapter = new FlowItemAdapter(new ArrayList(), homeFragment);
                    newestAdapter.sourceTag = DeviceUtils.getClassTag(homeFragment) + "home_newest";
                    recyclerView3.setAdapter(newestAdapter);
                    final RecommendAdapter recommendAdapter = new RecommendAdapter(new ArrayList(), homeFragment);
                    recommendAdapter.currentKey = DeviceUtils.getClassTag(homeFragment) + "home_recommends";
                    recyclerView4.setAdapter(recommendAdapter);
                    final RecommendAdapter recommendAdapter2 = new RecommendAdapter(new ArrayList(), homeFragment);
                    recommendAdapter2.currentKey = DeviceUtils.getClassTag(homeFragment) + "home_recent";
                    recyclerView5.setAdapter(recommendAdapter2);
                    MasterAdapter masterAdapter = new MasterAdapter(new ArrayList());
                    DeviceUtils.getClassTag(homeFragment);
                    recyclerView6.setAdapter(masterAdapter);
                    // Each time a header holder is created, a fresh set of these observers is
                    // registered against the view model, one per LiveData.
                    homeFragment.homeViewModel.banner.observe(homeFragment.getViewLifecycleOwner(), new AdCardBinder(homeFragment, findViewById));
                    homeFragment.homeViewModel.bannerAds.observe(homeFragment.getViewLifecycleOwner(), new ListAdapterRefresher(adBannerAdapter, recyclerView));
                    homeFragment.homeViewModel.topMenus.observe(homeFragment.getViewLifecycleOwner(), new HomeListObserver(topMenuAdapter, recyclerView2));
                    homeFragment.homeViewModel.forYouContents.observe(homeFragment.getViewLifecycleOwner(), new ShelfBinder(homeFragment, newestAdapter, recyclerView3));
                    homeFragment.homeViewModel.activityAd.observe(homeFragment.getViewLifecycleOwner(), new ActivityAdBinder(homeFragment, findViewById2, imageView));
                    homeFragment.homeViewModel.recommendContents.observe(homeFragment.getViewLifecycleOwner(), new ListAdapterObserver(homeFragment, recommendAdapter, findViewById4));
                    homeFragment.homeViewModel.albumContents.observe(homeFragment.getViewLifecycleOwner(), new SectionVisibilityObserver(homeFragment, recommendAdapter2, findViewById5));
                    homeFragment.homeViewModel.masters.observe(homeFragment.getViewLifecycleOwner(), new SectionAdapterRefresher(masterAdapter, findViewById6));
                }
            }
        } else if (i == 2) {
            // Types 2, 3 and 4 all use BannerHolder with different layouts. Type 0, and any other
            // value, gets a section row.
            sectionHolder = new BannerHolder(AppHelpers.inflateLayout(viewGroup, R.layout.vip_ad_item_wrap_home, viewGroup, false));
        } else if (i == 3) {
            sectionHolder = new BannerHolder(AppHelpers.inflateLayout(viewGroup, R.layout.fragment_home_vellalor_banner, viewGroup, false));
        } else if (i != 4) {
            sectionHolder = new SectionHolder(AppHelpers.inflateLayout(viewGroup, R.layout.fragment_home_section, viewGroup, false));
        } else {
            sectionHolder = new BannerHolder(AppHelpers.inflateLayout(viewGroup, R.layout.fragment_home_vipconsult_banner, viewGroup, false));
        }
        return sectionHolder;
    }

    @Override
    public void onTitle(String str) {
    }

    @Override
    public void onLoginChanged(Boolean bool) {
        // Login changes are handed to AdBinder together with this adapter.
        AdBinder.bindLoginState(this, bool);
    }

    /**
     * Inner, not static, because its constructor reads the outer adapter's sectionListener to
     * build each row's SectionAdapter.
     */
    public class SectionHolder extends RecyclerView.ViewHolder {
        public final TextView contentView;
        public final RecyclerView horizontalList;
        public final View itemView;
        public NodeBean node;
        public final TextView numberView;
        public final View titleLayout;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(super.toString());
            sb.append(" '");
            // Adds the content label's text, in quotes, to the default holder description.
            return AppHelpers.appendViewText(this.contentView, sb, "'");
        }

        public SectionHolder(View view) {
            super(view);
            this.itemView = view;
            this.titleLayout = view.findViewById(R.id.title_layout);
            this.numberView = (TextView) view.findViewById(R.id.item_number);
            this.contentView = (TextView) view.findViewById(com.rich.oauth.R.id.content);
            this.horizontalList = (RecyclerView) view.findViewById(R.id.rv_horizontal);
            // Orientation 0 is horizontal, and the layout is not reversed.
            this.horizontalList.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
            ArrayList<ContentBean> list = new ArrayList<>();
            SectionFragment.NodeClickListener nodeClickListener = HomeAdapter.this.sectionListener;
            // The inner adapter starts empty. onBindViewHolder later casts getAdapter back to
            // SectionAdapter to set its tag and items, which relies on this assignment.
            this.horizontalList.setAdapter(new SectionAdapter(list, nodeClickListener, 1));
        }
    }

    /**
     * Static holder for the header row. It configures the layout managers of the header's inner
     * lists; the adapters come from onCreateViewHolder.
     */
    public static class HomeAdHolder extends RecyclerView.ViewHolder {
        public final RecyclerView bannerList;
        public final View itemView;
        public final RecyclerView newestList;
        public final TextView readerLabel;
        public final RecyclerView readerList;
        public final RecyclerView recentList;
        public final RecyclerView recommendList;
        public final RecyclerView topMenuList;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(super.toString());
            sb.append(" '");
            return AppHelpers.appendViewText(this.readerLabel, sb, "'");
        }

        public HomeAdHolder(View view) {
            super(view);
            this.itemView = view;
            TextView itemNumber = (TextView) view.findViewById(R.id.item_number);
            this.readerLabel = (TextView) view.findViewById(R.id.reader);
            ImageView imageView = (ImageView) view.findViewById(R.id.cover);
            this.newestList = (RecyclerView) view.findViewById(R.id.newest_list);
            this.recommendList = (RecyclerView) view.findViewById(R.id.recommend_list);
            this.recentList = (RecyclerView) view.findViewById(R.id.recent_list);
            this.bannerList = (RecyclerView) view.findViewById(R.id.banner_list);
            this.readerList = (RecyclerView) view.findViewById(R.id.reader_list);
            this.topMenuList = (RecyclerView) view.findViewById(R.id.top_menu_list);
            this.bannerList.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
            this.newestList.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
            this.recommendList.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
            this.recentList.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
            this.readerList.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
            // The top menu is a two-column grid; the other five lists scroll horizontally.
            this.topMenuList.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        }
    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        /**
         * Set on bind for the top ad and consult rows, and read later by their click listeners.
         */
        public VipAdBean bean;
        public final ImageView cover;
        public final View itemView;

        public BannerHolder(View view) {
            super(view);
            this.itemView = view;
            this.cover = (ImageView) view.findViewById(R.id.cover);
        }
    }
}
