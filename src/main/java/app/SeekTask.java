/*
 * Callable that seeks the holder's player to a requested position and resets its progress handler.
 * It returns the requested position whether or not the seek happened.
 */
package app;

import android.util.Log;

import cn.seltador.ease.MusicPlaybackService;

import java.util.concurrent.Callable;

import app.util2.BackgroundHandler;

public class SeekTask implements Callable {
    public final MusicPlaybackService.Player holder;
    public final long position;

    public SeekTask(MusicPlaybackService.Player holder2, long position2) {
        this.holder = holder2;
        this.position = position2;
    }

    @Override
    public Object call() throws Exception {
        MusicPlaybackService.BasePlayer holder2 = this.holder;
        long position2 = this.position;
        com.google.android.exoplayer2.BasePlayer player = holder2.player;
        if (player != null) {
            try {
                // Narrowing through int keeps only the low 32 bits, so positions up to 2147483647
                // ms survive and larger ones wrap. For example, 2147483648 becomes -2147483648.
                long seekPosition = (int) position2;
                player.seekTo(seekPosition);
                BackgroundHandler backgroundHandler = holder2.progressHandler;
                if (backgroundHandler != null) {
                    // This is the same monitor PausePlaybackTask locks. Setting state to 0 in the
                    // same block as the message removal means a thread holding the lock never sees
                    // one change without the other.
                    synchronized (backgroundHandler) {
                        backgroundHandler.handler.removeMessages(0);
                        backgroundHandler.state = 0;
                    }
                }
            } catch (IllegalStateException e) {
                Log.e("MusicPlaybackService", "Media player not initialized!:seek");
            }
        }
        // The requested position is returned even when there was no player or the seek failed, so
        // the caller cannot tell from the result whether the seek happened.
        return Long.valueOf(position2);
    }
}
