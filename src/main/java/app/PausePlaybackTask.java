/*
 * Pauses a holder's ExoPlayer by clearing play-when-ready, then removes pending what-0 messages
 * from its progress handler. When the holder has no player, nothing happens.
 */
package app;

import android.util.Log;

import cn.seltador.ease.MusicPlaybackService;

import com.google.android.exoplayer2.SimpleExoPlayer;

import app.util2.BackgroundHandler;

public class PausePlaybackTask implements Runnable {
    public final MusicPlaybackService.Player holder;

    public PausePlaybackTask(MusicPlaybackService.Player holder2) {
        this.holder = holder2;
    }

    @Override
    public void run() {
        MusicPlaybackService.BasePlayer holder2 = this.holder;
        SimpleExoPlayer player = holder2.player;
        if (player != null) {
            try {
                // setPlayWhenReady(false) pauses without releasing the player, so playback can
                // resume from the same position.
                player.setPlayWhenReady(false);
                BackgroundHandler backgroundHandler = holder2.progressHandler;
                if (backgroundHandler != null) {
                    // Locks on the BackgroundHandler itself, the same monitor that SeekTask holds
                    // when it touches this handler.
                    synchronized (backgroundHandler) {
                        backgroundHandler.handler.removeMessages(0);
                    }
                }
            } catch (IllegalStateException e) {
                Log.v("MusicPlaybackService", "pause+IllegalStateException");
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
