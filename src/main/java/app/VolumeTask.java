/*
 * Sets a holder's volume, preferring the first audio sink of its MultiAudioRendererFactory and
 * falling back to the player itself. It then applies any stored target volume.
 */
package app;

import android.util.Log;

import cn.seltador.ease.MusicPlaybackService;

import java.util.Objects;

import app.player.factory.MultiAudioRendererFactory;

public class VolumeTask implements Runnable {
    public final MusicPlaybackService.Player holder;
    public final float volume;

    public VolumeTask(MusicPlaybackService.Player holder2, float volume2) {
        this.holder = holder2;
        this.volume = volume2;
    }

    @Override
    public void run() {
        MusicPlaybackService.BasePlayer holder2 = this.holder;
        float volume2 = this.volume;
        Objects.requireNonNull(holder2);
        try {
            if (holder2.player != null) {
                MultiAudioRendererFactory mixer = holder2.renderersFactory;
                // The player itself is used when there is no factory or its sink list is empty.
                // With one or more sinks, only sink 0 gets the volume.
                if (mixer == null || mixer.audioSinks.isEmpty() || holder2.renderersFactory.audioSinks.size() <= 0) {
                    holder2.player.setVolume(volume2);
                } else {
                    holder2.renderersFactory.audioSinks.get(0).setVolume(volume2);
                }
            }
            // The target volume is applied even when there is no player, and after the direct
            // setting above.
            Float f = holder2.targetVolume;
            if (f != null) {
                holder2.applyTargetVolume(f);
            }
        } catch (IllegalStateException e) {
            Log.e("MusicPlaybackService", "Media player not initialized!:Volume");
        }
    }
}
