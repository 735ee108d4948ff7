/*
 * Callable that returns the player's absolute position in milliseconds as a Long. It returns 0
 * when there is no player, when there is no media item, or when the player throws
 * IllegalStateException.
 */
package app;

import android.util.Log;

import cn.seltador.ease.MusicPlaybackService;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.util.concurrent.Callable;

public class PositionTask implements Callable {
    public final MusicPlaybackService.Player holder;

    public PositionTask(MusicPlaybackService.Player holder2) {
        this.holder = holder2;
    }

    @Override
    public Object call() throws Exception {
        com.google.android.exoplayer2.MediaItem mediaItem;
        MusicPlaybackService.BasePlayer holder2 = this.holder;
        SimpleExoPlayer player = holder2.player;
        long j = 0;
        if (player != null) {
            try {
                Timeline timeline = player.getCurrentTimeline();
                // An empty timeline has no window to read, so the media item stays null and 0 is
                // returned.
                if (timeline.isEmpty()) {
                    mediaItem = null;
                } else {
                    mediaItem = timeline.getWindow(player.getCurrentWindowIndex(), new Timeline.Window()).mediaItem;
                }
                if (mediaItem != null) {
                    // The clip's start offset is added to the position inside the clipped item.
                    // For example, a clip starting at 30000 ms and played 5000 ms in gives 35000.
                    j = mediaItem.clippingProperties.startPositionMs + holder2.player.getCurrentPosition();
                }
            } catch (IllegalStateException e) {
                Log.e("MusicPlaybackService", "Media player not initialized!:position");
            }
        }
        return Long.valueOf(j);
    }
}
