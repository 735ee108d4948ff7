/*
 * A SimpleExoPlayer subclass whose short methods each forward to one player call, for setting
 * media, preparing, playing, seeking, reading position and state, and releasing. The usual order
 * is a media-item setter (c, R or S), then l to prepare, then y(true) to play; b0 or c0 releases,
 * and the player must not be used after that. Several names reach the same call; for example, b()
 * and G() both return the duration.
 */
package e.j.a.a;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.video.VideoListener;

/**
 * Obfuscated label of com.google.android.exoplayer2.SimpleExoPlayer; {@link b} builds it.
 */
public class s1 extends SimpleExoPlayer {
    /**
     * Takes all its settings from the builder passed in; b.a() is the path that supplies one.
     */
    public s1(SimpleExoPlayer.Builder builder) { super(builder); }

    public void b0() { release(); }

    public void c0() { release(); }

    public void o0(boolean reset) { stop(reset); }

    public void y(boolean playWhenReady) { setPlayWhenReady(playWhenReady); }

    public boolean i() { return getPlayWhenReady(); }

    public void l() { prepare(); }

    public void t(Player.EventListener listener) { addListener(listener); }

    public void T(VideoListener listener) { addVideoListener(listener); }

    public void c(MediaItem mediaItem) { setMediaItem(mediaItem); }

    public void R(MediaItem mediaItem) { setMediaItem(mediaItem); }

    public void S(MediaItem mediaItem) { setMediaItem(mediaItem); }

    public void e0(AudioAttributes audioAttributes, boolean handleAudioFocus) { setAudioAttributes(audioAttributes, handleAudioFocus); }

    public void f0(AudioAttributes audioAttributes, boolean handleAudioFocus) { setAudioAttributes(audioAttributes, handleAudioFocus); }

    public void f0(int audioSessionId) { setAudioSessionId(audioSessionId); }

    public void m0(float volume) { setVolume(volume); }

    public void n0(int wakeMode) { setWakeMode(wakeMode); }

    public void p(int repeatMode) { setRepeatMode(repeatMode); }

    /**
     * Seeks within a chosen window of the timeline, while b(long) seeks within the current window.
     */
    public void h(int windowIndex, long positionMs) { seekTo(windowIndex, positionMs); }

    public void b(long positionMs) { seekTo(positionMs); }

    /**
     * Gives C.TIME_UNSET instead of a length while the duration is still unknown, as it is before
     * the media is prepared.
     */
    public long b() { return getDuration(); }

    public long G() { return getDuration(); }

    public long N() { return getCurrentPosition(); }

    public int w() { return getCurrentWindowIndex(); }

    /**
     * Returns the Player STATE_ constant: 1 idle, 2 buffering, 3 ready, 4 ended.
     */
    public int m() { return getPlaybackState(); }

    public Timeline H() { return getCurrentTimeline(); }

    /** Obfuscated label of SimpleExoPlayer.Builder (a final class, so this holds one); {@link #a} builds an {@link s1}. */
    public static final class b {
        private final SimpleExoPlayer.Builder builder;

        public b(Context context) { builder = new SimpleExoPlayer.Builder(context); }

        public s1 a() { return new s1(builder); }
    }
}
