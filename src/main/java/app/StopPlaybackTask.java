/*
 * Stops the holder's player without resetting it and detaches the background handler from any
 * current track, leaving the handler's thread running, unlike ReleasePlaybackTask. An
 * IllegalStateException from stop is logged and leaves prepared unchanged.
 */
package app;

import android.util.Log;

import cn.seltador.ease.MusicPlaybackService;

import app.util2.BackgroundHandler;

public class StopPlaybackTask implements Runnable {
    public final MusicPlaybackService.PlaybackHolder service;

    public StopPlaybackTask(MusicPlaybackService.PlaybackHolder service) {
        this.service = service;
    }

    @Override
    public void run() {
        MusicPlaybackService.PlayerEngine holder = service;

        try {
            holder.player.stop(false);
            BackgroundHandler backgroundHandler = holder.backgroundHandler;
            if (backgroundHandler != null) {
                // This takes the same lock as the release task's teardown, so the two cannot
                // interleave on this handler.
                synchronized (backgroundHandler) {
                    backgroundHandler.handler.removeMessages(0);
                    backgroundHandler.handler.removeCallbacks(null);
                    backgroundHandler.currentId = -1;
                    backgroundHandler.setCallback(null);
                }
            }
            holder.prepared = false;
        }
        catch (IllegalStateException e) {
            Log.v("MusicPlaybackService", "release+IllegalStateException");
        }
    }
}
