/*
 * Lays out gift codes as a header row, at most three code rows, and a footer row that plays a
 * bundled guide video. Row type depends on position alone, so the list size decides where the
 * footer lands. The host is expected to be a GiftCodeActivity, which holds the player: binding the
 * footer drops any earlier player, builds a new one and stores it back on the activity. Code rows
 * show each code's number and value, dim exchanged codes, and attach a CopyCodeClickListener.
 */
package app.redemption;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.GiftCodeBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.redemption.GiftCodeActivity;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import e.j.a.a.s1;
import com.google.android.exoplayer2.MediaItem;

import java.util.List;

import m.y.s_2;

public class GiftCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced wholesale by GiftCodeListObserver; null means no rows at all, not even the header
     * or footer.
     */
    public List<GiftCodeBean> giftCodes;
    public GiftCodeHost listener;

    public GiftCodeAdapter(List<GiftCodeBean> giftCodes, GiftCodeHost listener) {
        this.giftCodes = giftCodes;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: five codes give 1 + min(3, 5) + 1 = 5 rows, and codes past the third are never
        // shown. An empty list gives 2 rows, the header and the footer.
        return giftCodes == null ? 0 : (1/*head*/ + Math.min(3, giftCodes.size()) + 1/*footer*/);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and the last position is the footer; everything in between is a
        // code row.
        if (position == 0) {
            return 1;
        } else if (position == getItemCount() - 1) {
            return 2;
        }
        return 0;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_code_item_head, parent, false);
            // The header binds no data, so an anonymous holder is enough, and onBindViewHolder
            // matches neither branch for it.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }
        if (viewType == 2) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_code_item_foot, parent, false);
            return new VideoHolder(itemView);
        }
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_code_item, parent, false);
        return new CodeHolder(itemView);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoHolder) {
            if (listener != null) {
                PlayerView playerView = ((VideoHolder) holder).playerView;
                GiftCodeActivity activity = (GiftCodeActivity) listener;
                s1 oldPlayer = activity.player;
                // The old player gets b0 and its reference is cleared, and the view is detached,
                // before a new player is built. Each bind therefore leaves exactly one player
                // stored on the activity.
                if (oldPlayer != null) {
                    oldPlayer.b0();
                    activity.player = null;
                }
                playerView.setPlayer(null);
                s1 newPlayer = s_2.F0(playerView.getContext(), new DefaultTrackSelector());
                activity.player = newPlayer;
                // set the video scaling mode
                newPlayer.setVideoScalingMode(2);
                activity.player.p(1);
                playerView.setPlayer(activity.player);
                try {
                    if (activity.player.m() != 3) {
                        MediaItem mediaItem = MediaItem.fromUri(Uri.parse("asset:///gift_code_guide_video.mp4"));
                        activity.player.c(mediaItem);
                        activity.player.y(true);
                        activity.player.l();
                    }
                } catch (IllegalArgumentException | IllegalStateException | SecurityException ex) {
                    // These exceptions are passed to e.m.a.a.b instead of breaking the bind.
                    e.m.a.a.b(ex);
                }
            }
        } else if (holder instanceof CodeHolder) {
            // Positions shift by one for the header: position 1 maps to giftCodes[0] and is titled
            // 兑换码1.
            int iRealPositon = position - 1;
            CodeHolder codeHolder = (CodeHolder) holder;
            codeHolder.bean = giftCodes.get(iRealPositon);
            codeHolder.titleView.setText("兑换码" + (iRealPositon + 1));
            codeHolder.codeView.setText(codeHolder.bean.code);

            boolean isExchange = codeHolder.bean.isExchange;
            codeHolder.titleView.setAlpha(isExchange ? 0.5f : 1.0f);
            codeHolder.codeView.setAlpha(isExchange ? 0.5f : 1.0f);
            // An exchanged row removes the spacer and the tips. An unexchanged row keeps the
            // spacer's space but leaves it invisible.
            codeHolder.spaceView.setVisibility(isExchange ? View.GONE : View.INVISIBLE);
            if (isExchange) {
                // 已兑换
                codeHolder.codeView.setText("已兑换");
            }
            codeHolder.tipsView.setVisibility(isExchange ? View.GONE : View.VISIBLE);
            // The listener reads the bean from the holder when tapped, so a recycled holder acts
            // on the code it currently shows.
            holder.itemView.setOnClickListener(new CopyCodeClickListener(this, holder));
        }
    }

    /**
     * Keeps the bound bean for the click listener. The title id comes from com.rich.oauth.R, not
     * from the app's R.
     */
    public static class CodeHolder extends RecyclerView.ViewHolder {
        public GiftCodeBean bean;
        public final TextView titleView, codeView, tipsView;
        public final View spaceView;

        public CodeHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.rich.oauth.R.id.title);
            codeView = itemView.findViewById(R.id.code);
            tipsView = itemView.findViewById(R.id.tips);
            spaceView = itemView.findViewById(R.id.space);
        }
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final PlayerView playerView;

        public VideoHolder(View itemView) {
            super(itemView);
            ImageView gifView = itemView.findViewById(R.id.gif);
            playerView = itemView.findViewById(R.id.player);
        }
    }

    /**
     * Has no methods; callers cast it to GiftCodeActivity to reach the player and the view model.
     */
    public interface GiftCodeHost {
    }
}
