/*
 * Binds a list of AdBean items into banner cards inflated from banner_item. Each card is sized
 * from the screen width in its holder's constructor. When the list holds exactly one ad, the
 * full-width holder is used; otherwise every card gets the narrower size. Binding fills the text
 * and badges and builds a rounded gradient for the cover. It then attaches an
 * AdBannerClickListener and passes the ad, gradient, sourceTag and listener to the holder's
 * bindAd. sourceTag is mutable and read on every bind, so a value set before binding is what
 * bindAd receives.
 */
package app.ui.adapter;

import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.fm.R;

import app.common.state.AccountManager;
import app.util.AppHelpers;
import app.util.UiUtils;
import app.image.c;

import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class AdBannerAdapter extends RecyclerView.Adapter {

    private static final int ITEM_TYPE_NORMAL = 0;
    private static final int ITEM_TYPE_FULL_WIDTH = 1;

    public final List<AdBean> ads;
    public final e.e.a.r.a<?> glideOptions;
    public final ContentActionListener listener;
    public final int cornerRadius;
    public String sourceTag;

    public AdBannerAdapter(List<AdBean> ads, ContentActionListener listener) {
        this.ads = ads;
        this.listener = listener;
        // corner is the playlist_icon_corner dimension in pixels. The gradient gets corner + 2 (8
        // px gives 10), while glideOptions is built from corner itself.
        int corner = App.instance.getResources().getDimensionPixelSize(R.dimen.playlist_icon_corner);
        cornerRadius = corner + 2;
        glideOptions = new e.e.a.r.g().C(new CenterCrop(), new e.e.a.n.x.c.y_2(corner));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no holders are requested.
        int count = ads == null ? 0 : ads.size();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = ITEM_TYPE_NORMAL;
        // Every position gets the same type, chosen by list size: one ad gives
        // ITEM_TYPE_FULL_WIDTH at position 0, and two or more give ITEM_TYPE_NORMAL everywhere.
        if (getItemCount() == 1) {
            viewType = ITEM_TYPE_FULL_WIDTH;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds for both view types because FullWidthAdHolder extends AdBannerHolder. The
        // ad is stored on the holder so the click listener and bindAd see the bound item.
        AdBannerHolder adHolder = (AdBannerHolder) holder;
        AdBean ad = ads.get(position);
        adHolder.ad = ad;
        adHolder.itemNumber.setText(ad.getTitle());
        adHolder.reader.setText(adHolder.ad.targetSubTitle);
        // The subtitle collapses with GONE when empty, while the badge views below use INVISIBLE
        // and keep their space.
        adHolder.reader.setVisibility(TextUtils.isEmpty(adHolder.ad.targetSubTitle) ? View.GONE : View.VISIBLE);
        adHolder.coverBar.setBackgroundColor(adHolder.ad.getBarColor());

        // A new GradientDrawable is made on each bind, running top-left to bottom-right through
        // the ad's cover colors. The same instance goes into the c chain and into bindAd.
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TL_BR, adHolder.ad.getCoverColors());
        background.setCornerRadius(cornerRadius);
        c.f(adHolder.root)
                .l(adHolder.ad.img)
                .r(background)
                .W(MyAppGlideModule.TRANSITION_OPTIONS)
                .a(glideOptions)
                .L(adHolder.cover);

        adHolder.newTag.setVisibility(adHolder.ad.isNew() ? View.VISIBLE : View.INVISIBLE);
        adHolder.hotTag.setVisibility(adHolder.ad.isHot() ? View.VISIBLE : View.INVISIBLE);
        adHolder.unreadLogo.setVisibility(adHolder.ad.showUnRead() ? View.VISIBLE : View.INVISIBLE);
        // The VIP badge needs both isVip and an account that is not hiding VIP icons. It collapses
        // with GONE rather than INVISIBLE.
        adHolder.vipTag.setVisibility(adHolder.ad.isVip() && !AccountManager.getInstance().isHideVipIcon() ? View.VISIBLE : View.GONE);
        String duration = adHolder.ad.getDuration();
        if (!TextUtils.isEmpty(duration)) {
            adHolder.duration.setText(duration);
            adHolder.duration.setVisibility(View.VISIBLE);
        } else {
            adHolder.duration.setVisibility(View.INVISIBLE);
        }
        // A new click listener is made on every bind, so it holds the holder and ad current at
        // this point.
        adHolder.root.setOnClickListener(new AdBannerClickListener(this, adHolder));

        adHolder.bindAd(adHolder.ad, background, sourceTag, listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; only the sizing done in the holder's
        // constructor differs.
        View view = AppHelpers.inflateLayout(parent, R.layout.banner_item, parent, false);
        if (viewType == ITEM_TYPE_FULL_WIDTH) {
            return new FullWidthAdHolder(view);
        }
        return new AdBannerHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Every holder this adapter creates is an AdBannerHolder, so the cast holds for the cover
        // cleanup on the recycled root.
        ContentListAdapter.MediaViewHolder contentHolder = (AdBannerHolder) holder;
        c.f(contentHolder.root).g(contentHolder.cover);
    }

    public static class AdBannerHolder extends ContentListAdapter.MediaViewHolder {

        public AdBean ad;

        public AdBannerHolder(View view) {
            super(view);
            // Card width is the screen width minus 16 dp on each side, scaled by 284/343, and
            // height is 158/284 of that width. Example: a 1080 px screen at 3x density has 16 dp =
            // 48 px, so 1080 - 96 = 984, then 984 * 284 / 343 = 814 after integer division, and
            // the height is 814 * 158 / 284 = 452. This relies on the inflated view already having
            // layout params.
            Point point = UiUtils.getScreenSize(view.getContext());
            int doubleVerticalMargin = UiUtils.dipToPx(view.getContext(), 16f);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (point.x - doubleVerticalMargin * 2);
            params.width = params.width * 284 / 343;
            params.height = params.width * 158 / 284;
            view.setLayoutParams(params);
        }
    }

    public static class FullWidthAdHolder extends AdBannerHolder {

        public FullWidthAdHolder(View view) {
            // super runs first and applies the narrow size. These lines then overwrite it with the
            // full inset width at the same 158/284 ratio, so the 1080 px example becomes 984 by
            // 547.
            super(view);
            Point point = UiUtils.getScreenSize(view.getContext());
            int doubleVerticalMargin = UiUtils.dipToPx(view.getContext(), 16f);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (point.x - doubleVerticalMargin * 2);
            params.height = params.width * 158 / 284;
            view.setLayoutParams(params);
        }
    }
}
