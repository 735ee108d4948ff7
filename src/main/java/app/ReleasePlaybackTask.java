/*
 * Tears down the holder's playback. It releases and clears the loudness enhancer, then releases
 * the player and shuts down the holder's background handler thread, clearing both of the handler's
 * fields and the holder's reference to it.
 */
package app;

import android.media.audiofx.LoudnessEnhancer;
import android.util.Log;

import cn.seltador.ease.MusicPlaybackService;

import com.google.android.exoplayer2.SimpleExoPlayer;

import app.util2.BackgroundHandler;

public class ReleasePlaybackTask implements Runnable {
    public final MusicPlaybackService.PlaybackHolder service;

    public ReleasePlaybackTask(MusicPlaybackService.PlaybackHolder service) {
        this.service = service;
    }

    @Override
    public void run() {
        MusicPlaybackService.PlayerEngine holder = this.service;

        //释放动态增益器
        LoudnessEnhancer loudnessEnhancer = holder.loudnessEnhancer;
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            holder.loudnessEnhancer = null;
        }
        SimpleExoPlayer player = holder.player;
        // The background handler is torn down only when a player exists; an IllegalStateException
        // from release skips that teardown and is only logged.
        if (player != null) {
            try {
                player.release();
                BackgroundHandler backgroundHandler = holder.backgroundHandler;
                if (backgroundHandler != null) {
                    // Locking the handler object keeps this teardown from interleaving with
                    // StopPlaybackTask, which syncs on the same object; the thread null check
                    // makes a repeated teardown do nothing.
                    synchronized (backgroundHandler) {
                        if (backgroundHandler.thread != null) {
                            backgroundHandler.handler.removeMessages(0);
                            backgroundHandler.handler.removeCallbacks(null);
                            backgroundHandler.handler = null;
                            backgroundHandler.thread.quit();
                            backgroundHandler.thread = null;
                        }
                    }
                }
                holder.backgroundHandler = null;
            }
            catch (IllegalStateException e) {
                Log.v("MusicPlaybackService", "release+IllegalStateException");
            }
        }
    }
}
