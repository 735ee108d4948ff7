package lib.fade.text;

/**
 * What a FadeInTextView tells when its text has faded in; the view knows one kind, the player's
 * memo animation (app.player.listener.ControlsAnimationAction).
 */
public interface FadeListener {
}
