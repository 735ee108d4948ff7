package app;

import cn.seltador.ease.MusicPlaybackService;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;

import java.util.Collections;

/**
 * Runnable that replays the current item without clip bounds.
 */
public class ReplayTrackTask implements Runnable {
    public final MusicPlaybackService.PlaybackHolder service;

    public ReplayTrackTask(MusicPlaybackService.PlaybackHolder service) {
        this.service = service;
    }

    @Override
    public void run() {
        final MusicPlaybackService.PlayerEngine holder = service;

        int currentWindowIndex = holder.player.w();
        MediaItem mediaItem = holder.player
                .H()
                .o(currentWindowIndex, holder.player.a_4, 0L)
                .c;
        if (mediaItem == null) {
            return;
        }
        // Long.MIN_VALUE as the clip end means the item is unclipped, so there is nothing to swap.
        if (mediaItem.e_4.b == Long.MIN_VALUE) {
            return;
        }

        // Swap the current item for a copy without clip bounds
        MediaItem.Builder builder = mediaItem.a();
        // Start is reset to 0 and end to Long.MIN_VALUE, which removes both clip bounds.
        m.y.s_2.L(true);
        builder.d = 0L;
        builder.b(Long.MIN_VALUE);
        mediaItem = builder.a();
        holder.player.q0();
        // The copy is added to the playlist before the old entry is removed, so the list is never
        // empty while playback moves.
        holder.player.d.Q(Collections.singletonList(mediaItem));
        int ni = holder.player.D();
        if (ni != C.INDEX_UNSET) {
            holder.player.h(ni, C.TIME_UNSET);
        }
        holder.player.q0();
        // Removing the single entry at the old index drops the clipped original.
        holder.player.d.b0(currentWindowIndex, currentWindowIndex + 1);
    }
}
