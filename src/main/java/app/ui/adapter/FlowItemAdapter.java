/*
 * Binds a list of ContentBean items into RecyclerView rows. Each row shows a cover, a type label,
 * a title and a reader line, plus a flip overlay with play, enqueue and more buttons. The adapter
 * owns the list, the action listener and the Glide options, and the holder caches the row views
 * and the item bound last. On each bind the cover colors become one gradient, used both as the
 * cover placeholder and as the overlay background. CardManager then decides from the item id and
 * sourceTag whether the overlay fades in, shows, fades out or is gone, and recycling clears the
 * cover load.
 */
package app.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.fm.R;

import app.common.state.CardManager;
import app.common.state.RestrictRepository;
import app.util.AppHelpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

/**
 * Adapter of RecyclerView for list items.
 */
public class FlowItemAdapter extends RecyclerView.Adapter<FlowItemAdapter.FlowItemHolder> {

  /** The items to display. */
  public final List<ContentBean> items;

  /**
   * Receives every action from a row and its overlay; it is handed to each listener object at bind
   * time.
   */
  public final ContentActionListener listener;

  /** The corner radius of cover. */
  public final int cornerRadius;

  /** The options for Glide loading. */
  public final BaseRequestOptions<?> glideOptions;

  /** Tag passed along with item actions. */
  public String sourceTag;

  /**
   * ViewHolder used in RecyclerView.
   */
  public static class FlowItemHolder extends RecyclerView.ViewHolder {

    /**
     * The inflated row; used as the Glide lifecycle source and as the click target for the whole
     * item.
     */
    public final View root;

    /** the type title */
    public final TextView typeLabel;
    /** the title. */
    public final TextView numberText;
    /** textView of reader */
    public final TextView readerText;
    /** Cover of content. */
    public final ImageView coverImage;

    /**
     * The overlay layer; its visibility and alpha are set again on every bind from the CardManager
     * state.
     */
    public final View flipLayout;
    public final TextView flipType;
    public final ImageView flipPlay;

    public final TextView flipDescription;
    public final ImageView flipAvatar;

    public final ImageView flipEnqueue;

    public final ImageView flipClose;

    public final ImageView flipMore;

    /** Current item. */
    public ContentBean item;

    /**
     * Holder of one content item.
     * @param view The view.
     */
    public FlowItemHolder(View view) {
      super(view);
      root = view;
      typeLabel = view.findViewById(R.id.type_title);
      numberText = view.findViewById(R.id.item_number);
      readerText = view.findViewById(R.id.reader);
      coverImage = view.findViewById(R.id.cover);

      flipLayout = view.findViewById(R.id.flip_layout);
      flipType = view.findViewById(R.id.flip_type);
      flipPlay = view.findViewById(R.id.flip_play);

      flipDescription = view.findViewById(R.id.flip_description);
      flipAvatar = view.findViewById(R.id.flip_reader_avatar);

      flipEnqueue = view.findViewById(R.id.flip_enqueue);
      flipClose = view.findViewById(R.id.flip_close);
      flipMore = view.findViewById(R.id.flip_more);

      RestrictRepository.getInstance();
    }
  }

  /**
   * Creates a new FlowItemAdapter.
   * @param items The items to display in the list.
   * @param listener Listener for content actions.
   */
  public FlowItemAdapter(List<ContentBean> items, ContentActionListener listener) {
    this.items = items;
    this.listener = listener;

    // The Glide transform takes the raw pixel radius while the gradient placeholder uses
    // cornerRadius, two pixels larger; e.g. a dimension of 8px gives 8 for the transform and 10
    // for the gradient.
    int radius = App.instance.getResources().getDimensionPixelSize(R.dimen.playlist_icon_corner);
    this.cornerRadius = radius + 2;
    this.glideOptions = new RequestOptions()
        .transform(new CenterCrop(), new e.e.a.n.x.c.y_2(radius));
  }

  @Override
  public int getItemCount() {
    // A null list is shown as empty rather than failing.
    if (items == null) {
      return 0;
    } else {
      return items.size();
    }
  }

  @Override
  public void onBindViewHolder(FlowItemHolder holder, int position) {
    // Stored on the holder so the row click listener, built from the holder, acts on the item
    // bound last.
    holder.item = items.get(position);

    // type / tag
    String typeName = holder.item.getTypeName();
    int typeColor = holder.item.getTypeColor();
    // first is day update
    if ((position == 0) || TextUtils.isEmpty(typeName)) {
      typeName = "每日更新";
      typeColor = 0xDE000000;
    }
    holder.typeLabel.setText(typeName);
    holder.typeLabel.setTextColor(typeColor);
    // title
    holder.numberText.setText(holder.item.getTitle());

    // reader
    holder.readerText.setText(holder.item.getSubTitle());
    // INVISIBLE rather than GONE keeps the reader line's space when there is no subtitle.
    holder.readerText.setVisibility((TextUtils.isEmpty(holder.item.getSubTitle())) ? View.INVISIBLE: View.VISIBLE);

    // Gradient from the cover colors, used as placeholder and flip background
    GradientDrawable  gradientDrawable = new GradientDrawable(
        GradientDrawable.Orientation.TL_BR, holder.item.getCoverColors());
    gradientDrawable.setCornerRadius(cornerRadius);

    // cover
    Glide.with(holder.root)
        .load(holder.item.getCover())
        .placeholder(gradientDrawable)
        .transition(MyAppGlideModule.DEFAULT_TRANSITION)
        .apply(glideOptions)
        .into(holder.coverImage);

    // item click
    holder.root.setOnClickListener(new ItemClickListener5(this, holder));

    // card - mediaclick
    ContentBean item = holder.item;
    // Copied to locals so the listener objects capture the tag and listener as they are at bind
    // time.
    String tag = sourceTag;
    final ContentActionListener listener2 = listener;

    holder.flipLayout.setBackground(gradientDrawable);

    String type = item.getTypeName();
    if (!TextUtils.isEmpty(type)) {
      holder.flipType.setText(type);
      holder.flipType.setVisibility(View.VISIBLE);
    } else {
      holder.flipType.setVisibility(View.INVISIBLE);
    }
    Glide.with(holder.flipAvatar)
              .load(item.getArtistAvatar())
              .into(holder.flipAvatar);

    // Falls back to the player title when the description is empty.
    String desc = item.getDescription();
    if (!TextUtils.isEmpty(desc)) {
      holder.flipDescription.setText(desc);
    } else {
      holder.flipDescription.setText(item.getPlayerTitle());
    }

    holder.flipPlay.setOnClickListener(new MediaClickListener(holder, listener2, item, tag));
    RestrictRepository.getInstance();
    RestrictRepository.getInstance();
    // Enqueue and more listeners are set only for voice items. They are cleared when this item
    // has no voice content.
    if (item.voiceContent != null) {
      holder.flipEnqueue.setOnClickListener(new VoiceAltClickListener2(listener2, item, tag));
      holder.flipMore.setOnClickListener(new VoiceOpenClickListener(listener2, item, tag));
    } else {
      // Clearing matters because holders are recycled; without it a non-voice row would keep the
      // listeners of a voice item bound earlier.
      holder.flipEnqueue.setOnClickListener(null);
      holder.flipMore.setOnClickListener(null);
    }

    long itemId = item.getId();
    // Checks run in this order and the first true one wins: a fresh mismatch fades the overlay in
    // from alpha 0 over 200 ms, a mismatch shows it at full alpha, a fresh card fades it out and
    // HideViewRunnable3 then hides it, and otherwise it is GONE.
    if (CardManager.getInstance().isFreshCardMismatch(itemId, tag)) {
      holder.flipLayout.setAlpha(0f);
      holder.flipLayout.setVisibility(View.VISIBLE);
      holder.flipLayout.animate().setDuration(200).alpha(1.0f).start();
    } else if (CardManager.getInstance().isCardMismatch(itemId, tag)) {
      holder.flipLayout.setAlpha(1.0f);
      holder.flipLayout.setVisibility(View.VISIBLE);
    } else if (CardManager.getInstance().isCardFresh(itemId, tag)) {
      holder.flipLayout.setAlpha(1.0f);
      holder.flipLayout.setVisibility(View.VISIBLE);
      holder.flipLayout.animate().setDuration(200).alpha(0.0f).withEndAction(new HideViewRunnable3(holder)).start();
    } else {
      holder.flipLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public FlowItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // All rows use the one newest_item layout; viewType is not consulted.
    View view = AppHelpers.inflateLayout(parent, R.layout.newest_item, parent, false);
    return new FlowItemHolder(view);
  }

  @Override
  public void onViewRecycled(FlowItemHolder holder) {
    // Cancels any pending cover load and releases its image so a recycled holder does not receive
    // a stale cover.
    Glide.with(holder.root).clear(holder.coverImage);
  }
}
