/*
 * Shows ContentBean items as media cards and, when a VipAdBean is set, one VIP ad row after the
 * last item, reacting to AdCallback updates for items, playing track, VIP ad, title and login.
 * getItemCount and getItemViewType share one layout rule: type 1 for a lone item, type 0 for items
 * in a longer list, type 2 for the ad. onCreateViewHolder picks the layout per type, and
 * onBindViewHolder fills media cards or the ad and gives the last row a bottom margin.
 * onViewRecycled clears the Glide load of each type. Album progress is refreshed by a task queued
 * on TaskExecutor.
 */
package app.ui.adapter;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;

import app.common.state.RestrictRepository;
import app.ui.adapter.ContentListAdapter.MediaViewHolder;
import app.util.AppHelpers;
import app.util2.TaskExecutor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.image.b;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the item.
 */
public class MixedFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements AdCallback<List<ContentBean>> {

  /**
   * Task bound to one content item.
   */
  public static abstract class ContentTask implements Runnable {

    /**
     * Set by the adapter just before the task is handed to TaskExecutor.
     */
    public ContentBean content;
  }


  /** The items to display. */
  public List<ContentBean> items;

  public final ContentActionListener listener;

  /** The options for Glide loading. */
  public final RequestOptions glideOptions;

  /**
   * Latest title from onTitle; it is sent with content clicks and passed to bindFlip, and setting
   * it triggers no refresh of its own.
   */
  public String keyword;

  /**
   * Last track seen by onTrackChanged, used to skip refreshes for the same track.
   */
  public MusicPlaybackTrack playingTrack;

  /**
   * Bottom margin given only to the last row.
   */
  public final int footerMargin;


  /**
   * When non-null, adds one row after the content.
   */
  public VipAdBean vipAd;

  /** Creates a new MixedFeedAdapter. */
  public MixedFeedAdapter(List<ContentBean> items, ContentActionListener listener) {
    // A null list becomes an empty one here, but setItems may still store null, which getItemCount
    // and getItemViewType tolerate.
    if (items == null) {
      this.items = new ArrayList<>();
    } else {
      this.items = items;
    }
    this.listener = listener;

    Resources resources = App.instance.getResources();
    int radius = resources.getDimensionPixelSize(R.dimen.card_corner);
    // For the last item
    footerMargin = resources.getDimensionPixelSize(R.dimen.nav_height) * 2;
    this.glideOptions = new RequestOptions().transform(new CenterCrop(), new e.e.a.n.x.c.y_2(radius));
  }

  @Override
  public void setItems(List<ContentBean> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public void onTrackChanged(MusicPlaybackTrack track) {
    // Refreshes once per distinct track; a stored null always counts as a change, so the first
    // track always triggers a refresh.
    if (playingTrack == null || !playingTrack.equals(track)) {
      playingTrack = track;
      notifyDataSetChanged();
    }
  }

  @Override
  public void onVipAdUpdated(VipAdBean vipAdBean) {
    this.vipAd = vipAdBean;
    // Adding or removing the ad changes getItemCount, so the whole list is rebound.
    notifyDataSetChanged();
  }

  @Override
  public void onTitle(String title) {
    this.keyword = title;
  }

  @Override
  public void onVipAd(VipAdBean vipAd) {
    AdBinder.bindVipAd(MixedFeedAdapter.this, vipAd);
  }

  @Override
  public void onLoginChanged(Boolean login) {
    AdBinder.bindLoginState(MixedFeedAdapter.this, login);
  }

  @Override
  public void onAd(AdBean adBean) {

  }

  @Override
  public int getItemCount() {
    int size = (items != null) ? items.size() : 0;
    // No item is shown if empty.
    if (size == 0) return 0;

    // Example: three items and an ad give four rows.
    return (vipAd == null ? 0 : 1) + size;
  }

  @Override
  public int getItemViewType(int position) {
    int vipIndex = (vipAd == null ? 0 : 1);
    int contentIndex = (items != null) ? items.size() : 0;
    // The ad sits at index items.size(), just past the last item; e.g. with three items and an ad,
    // position 3 is type 2.
    if (vipIndex > 0 && position == contentIndex) {
      return 2;
    }

    // A single item gets the single-item layout; with an ad present it stays at position 0 and the
    // ad follows at position 1.
    if (contentIndex == 1 && position == 0) {
      return 1;
    } else {
      return 0;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
    int viewType = getItemViewType(position);
    if (viewType == 0 || viewType == 1) {
      MediaViewHolder holder = (MediaViewHolder) baseHolder;
      // Only types 0 and 1 reach here, and those positions lie inside items.
      holder.content = items.get(position);
      holder.itemNumber.setText(holder.content.getTitle());
      holder.reader.setText(holder.content.getSubTitle());
      holder.reader.setVisibility(TextUtils.isEmpty(holder.content.getSubTitle()) ? View.GONE : View.VISIBLE);
      //vip tag
      holder.vipTag.setVisibility(holder.content.isVip() && !RestrictRepository.getInstance().isHideVipIcon() ? View.VISIBLE : View.GONE);
      //new tag
      holder.newTag.setVisibility(holder.content.isNew() ? View.VISIBLE : View.INVISIBLE);
      //hot tag
      holder.hotTag.setVisibility(holder.content.isHot() ? View.VISIBLE : View.INVISIBLE);

      // An empty duration leaves its space INVISIBLE instead of collapsing it.
      String duration = items.get(position).getDuration();
      if (!TextUtils.isEmpty(duration)) {
        holder.duration.setText(duration);
        holder.duration.setVisibility(View.VISIBLE);
      } else {
        holder.duration.setVisibility(View.INVISIBLE);
      }



      // lock logo stays hidden
      if ((holder.content.showLock())) {
        RestrictRepository.getInstance();
      }
      boolean showLock = false;
      holder.lockLogo.setVisibility(showLock ? View.VISIBLE : View.GONE);

      // album progress
      holder.progress.setVisibility(View.GONE);
      // Progress is hidden first so a recycled holder does not keep a previous album's bar; it is
      // shown only for a positive value, and then an AlbumProgressTask for this content is queued
      // on TaskExecutor.
      if (holder.content.isAlbum()) {
        int progressValue = holder.content.albumContent.getProgress();
        if (progressValue > 0) {
          holder.progress.setVisibility(View.VISIBLE);
          holder.progress.setProgress(progressValue);
        }

        ContentTask progressTask = new AlbumProgressTask(this, holder);
        progressTask.content = holder.content;
        TaskExecutor.getInstance().execute(progressTask);
      }

      // Gradient from the cover colors, used as placeholder
      GradientDrawable  gradientDrawable = new GradientDrawable(
          GradientDrawable.Orientation.TL_BR, holder.content.getCoverColors());

      // The bar color comes from the item itself, independently of the cover gradient.
      holder.coverBar.setBackgroundColor(holder.content.getBarColor());

      //数据绑定视图
      Glide.with(holder.root)
                 .load(items.get(position).getCover())
                 .placeholder(gradientDrawable)
                 .apply(glideOptions)
                 .transition(MyAppGlideModule.DEFAULT_TRANSITION)
                 .into(holder.cover);

      // The click reads keyword when tapped, so a title set after binding is still used, while
      // bindFlip below gets the keyword as it is at bind time.
      holder.root.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (listener != null) {
            listener.onContentClick(holder.content, false, keyword);
          }
        }
      });

      // quick-easy, course and text resources hide play button and tags
      holder.play.setVisibility(View.VISIBLE);
      if (holder.content.isQuickEasy() || holder.content.isCourseRes() || holder.content.isTxtRes()) {
        holder.play.setVisibility(View.GONE);
        holder.hotTag.setVisibility(View.GONE);
        holder.newTag.setVisibility(View.GONE);
      }

      // Hands the gradient, keyword and listener to the holder's flip views after play and tag
      // visibility are settled.
      holder.bindFlip(holder.content, gradientDrawable, keyword, listener);
    } else if (viewType == 2) {
      // The ad row keeps its own reference to the ad, so its click reports the ad that was shown
      // even if vipAd changes later.
      VipAdViewHolder holder = (VipAdViewHolder) baseHolder;
      holder.vipAd = vipAd;
      Glide.with(holder.coverImage).load(holder.vipAd.img).transition(b.d()).into(holder.coverImage);
      // The fixed button label is used unless the ad carries a non-empty localText.
      holder.buyButton.setText("开通Ease会员");
      if (!TextUtils.isEmpty(holder.vipAd.localText)) {
        holder.buyButton.setText(holder.vipAd.localText);
      }
      holder.root.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (listener != null) {
            listener.onVipAdClick(holder.vipAd, false, null);
          }
        }
      });
    }

    // The bottom margin of every row is rewritten, so recycled rows drop the footer margin while
    // the top margin is kept; in a four-row list only position 3 gets footerMargin.
    int margin = (position == getItemCount() - 1) ? footerMargin : 0;
    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)baseHolder.itemView.getLayoutParams();
    params.setMargins(0, params.topMargin, 0, margin);
    baseHolder.itemView.setLayoutParams(params);
  }

  /**
   * Creates the view for item.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Types match getItemViewType; any other value falls back to the regular card layout.
    if (viewType == 1) {
      View view = AppHelpers.inflateLayout(parent, R.layout.fragment_item_new_single, parent, false);
      return new MediaViewHolder(view);
    } else if (viewType == 2) {
      View view = AppHelpers.inflateLayout(parent, R.layout.vip_ad_item_wrap_recommend, parent, false);
      return new VipAdViewHolder(view);
    } else {
      View view = AppHelpers.inflateLayout(parent, R.layout.fragment_item_new, parent, false);
      return new MediaViewHolder(view);
    }
  }

  /**
   * Clear the cover of content.
   */
  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    // Each type clears its own cover view so a recycled holder cannot show a stale image.
    if (holder.getItemViewType() == 0 || holder.getItemViewType() == 1) {
      //数据绑定视图
      Glide.with(((MediaViewHolder)holder).root).clear(((MediaViewHolder)holder).cover);
    } else if (holder.getItemViewType() == 2) {
      Glide.with(((VipAdViewHolder)holder).root).clear(((VipAdViewHolder)holder).coverImage);
    }
  }

  /**
   * Holds the ad row views and the ad bound last, which its click listener reads.
   */
  public static class VipAdViewHolder extends RecyclerView.ViewHolder {

    public VipAdBean vipAd;

    public final View root;

    public final ImageView coverImage;

    public final TextView buyButton;

    public VipAdViewHolder(View view) {
      super(view);
      root = view;
      coverImage = view.findViewById(R.id.cover);
      buyButton = view.findViewById(R.id.vip_buy_btn);
    }
  }
}
