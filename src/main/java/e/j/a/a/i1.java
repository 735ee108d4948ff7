/*
 * Empty static handlers for Player.EventListener events: each takes the listener and then one
 * event's arguments, reads none of them and returns, so calling one changes nothing.
 */
package e.j.a.a;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;

/**
 * Obfuscated label of the D8 companion class of com.google.android.exoplayer2.Player.EventListener:
 * each method is the body of one of its default methods, and those bodies are empty.
 */
public final class i1 {
    /**
     * Receives the player and the batch of events it reported together; no event in the batch is
     * acted on.
     */
    public static void a(Player.EventListener listener, Player player, Player.Events events) { }

    public static void b(Player.EventListener listener, boolean isPlaying) { }

    public static void c(Player.EventListener listener, boolean enabled) { }

    /**
     * c and d share the signature of listener plus boolean and both ignore the flag; only their
     * names differ.
     */
    public static void d(Player.EventListener listener, boolean enabled) { }

    public static void e(Player.EventListener listener, MediaItem mediaItem, int reason) { }

    public static void f(Player.EventListener listener, boolean playWhenReady, int reason) { }

    public static void g(Player.EventListener listener, PlaybackParameters parameters) { }

    /**
     * h and i share the signature of listener plus int and both ignore the value.
     */
    public static void h(Player.EventListener listener, int value) { }

    public static void i(Player.EventListener listener, int value) { }

    public static void l(Player.EventListener listener, int reason) { }

    public static void m(Player.EventListener listener, int repeatMode) { }

    /**
     * n takes no argument beyond the listener and returns at once.
     */
    public static void n(Player.EventListener listener) { }

    public static void o(Player.EventListener listener, boolean isLoading) { }

    /**
     * p takes a raw List, so any element type is accepted; nothing is read from it.
     */
    public static void p(Player.EventListener listener, List metadata) { }

    public static void q(Player.EventListener listener, Timeline timeline, int reason) { }

    /**
     * r receives the track groups and the selections made from them, and reads neither.
     */
    public static void r(Player.EventListener listener, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) { }
}
