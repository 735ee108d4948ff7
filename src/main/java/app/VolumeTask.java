package app;

import android.util.Log;

import cn.seltador.ease.MusicPlaybackService;

import java.util.Objects;

import app.audio.mixer.AudioMixer;

/**
 * Sets the volume on the first mixer track when a mixer has tracks, and on the player otherwise.
 */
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
                AudioMixer mixer = holder2.mixer;
                // The empty check and the size check are redundant; either one sends control to
                // the player path.
                if (mixer == null || mixer.tracks.isEmpty() || holder2.mixer.tracks.size() <= 0) {
                    holder2.player.m0(volume2);
                } else {
                    holder2.mixer.tracks.get(0).setVolume(volume2);
                }
            }
            // A pending target volume is applied after the direct set and can override it.
            Float f = holder2.targetVolume;
            if (f != null) {
                holder2.applyTargetVolume(f);
            }
        } catch (IllegalStateException e) {
            Log.e("MusicPlaybackService", "Media player not initialized!:Volume");
        }
    }
}
