/*
 * Holds two listener interfaces and has no members of its own; PlaybackCallback adds nothing to
 * Player.EventListener.
 */
package app.media.player.events;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * The listener types a player screen registers on ExoPlayer and on its player view.
 */
public final class PlayerEvents {

    /** Receives the player's events; every callback has an empty default. */
    public interface PlaybackCallback extends Player.EventListener {
    }

    /** Told when the player view's controls show or hide. */
    public interface VisibilityListener extends PlayerControlView.VisibilityListener {
        void onVisibilityChanged(int visibility);

        @Override
        default void onVisibilityChange(int visibility) {
            // Implementers write only onVisibilityChanged; the view's callback is passed to it
            // unchanged.
            onVisibilityChanged(visibility);
        }
    }
}
