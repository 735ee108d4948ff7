package app;

import android.util.Log;

import cn.seltador.ease.MusicPlaybackService;

import e.j.a.a.s1;
import e.j.a.a.t1;

import java.util.concurrent.Callable;

/**
 * Returns the absolute playback position in ms, or 0 when there is no player or media item.
 */
public class PositionTask implements Callable {
    public final MusicPlaybackService.Player holder;

    public PositionTask(MusicPlaybackService.Player holder2) {
        this.holder = holder2;
    }

    @Override
    public Object call() throws Exception {
        e.j.a.a.x0 mediaItem;
        MusicPlaybackService.BasePlayer holder2 = this.holder;
        s1 player = holder2.player;
        long j = 0;
        if (player != null) {
            try {
                t1 timeline = player.H();
                // An empty timeline has no current window, so the position stays 0.
                if (timeline.q()) {
                    mediaItem = null;
                } else {
                    mediaItem = timeline.n(player.w(), player.a_4).c;
                }
                if (mediaItem != null) {
                    // Adds the item's clipping start offset to the player position; for example,
                    // start 5000 plus position 1200 gives 6200.
                    j = mediaItem.e_4.a + holder2.player.N();
                }
            } catch (IllegalStateException e) {
                Log.e("MusicPlaybackService", "Media player not initialized!:position");
            }
        }
        return Long.valueOf(j);
    }
}
