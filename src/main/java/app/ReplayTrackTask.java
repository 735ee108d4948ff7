/*
 * Restarts the current track without its clip bounds. If the current item has a clip end, a copy
 * with start 0 and no end is appended, the player seeks to the next window, and the original item
 * is removed, so playback moves on to the unclipped copy.
 */
package app;

import cn.seltador.ease.MusicPlaybackService;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;

import java.util.Collections;

public class ReplayTrackTask implements Runnable {
    public final MusicPlaybackService.PlaybackHolder service;

    public ReplayTrackTask(MusicPlaybackService.PlaybackHolder service) {
        this.service = service;
    }

    @Override
    public void run() {
        final MusicPlaybackService.PlayerEngine holder = service;

        int currentWindowIndex = holder.player.getCurrentWindowIndex();
        MediaItem mediaItem = holder.player
                .getCurrentTimeline()
                .getWindow(currentWindowIndex, new com.google.android.exoplayer2.Timeline.Window(), 0L)
                .mediaItem;
        if (mediaItem == null) {
            return;
        }
        // Long.MIN_VALUE is ExoPlayer's end-of-source marker, meaning no clip end is set, so there
        // is nothing to undo.
        if (mediaItem.clippingProperties.endPositionMs == Long.MIN_VALUE) {
            return;
        }

        // Swap the current item for a copy without clip bounds
        MediaItem.Builder builder = mediaItem.buildUpon();
        builder.setClipStartPositionMs(0L);
        builder.setClipEndPositionMs(Long.MIN_VALUE);
        mediaItem = builder.build();
        holder.player.addMediaItems(Collections.singletonList(mediaItem));
        int ni = holder.player.getNextWindowIndex();
        if (ni != C.INDEX_UNSET) {
            holder.player.seekTo(ni, C.TIME_UNSET);
        }
        // The copy was appended at the end, so currentWindowIndex still points at the original
        // item when it is removed here.
        holder.player.removeMediaItems(currentWindowIndex, currentWindowIndex + 1);
    }
}
